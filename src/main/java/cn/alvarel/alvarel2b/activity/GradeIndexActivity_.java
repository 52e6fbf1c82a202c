/*
 * Lets GradeIndexActivity's showGrades run on the main thread and fills its view fields once the
 * layout is set. onCreate swaps in this instance's notifier, registers, runs the base onCreate and
 * restores the old notifier before setting the layout. Each setContentView overload then calls
 * onViewChanged, which looks up the pager, title and indicator and runs initViews. showGrades
 * posts a task to a main-looper Handler, and bindGrades is the direct path back to the base
 * method.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeLeaderResponse;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GradeIndexActivity_ extends GradeIndexActivity implements HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; the activity registers itself on it in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posts from the network callback thread land on the UI thread, where the pager and indicator
     * may be touched.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static GradeIndexIntentBuilder intent(Context context) {
        return new GradeIndexIntentBuilder(context);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showGrades(GradeLeaderResponse response) {
        // Because parseGrades calls showGrades, a decoded response always arrives here and is
        // posted rather than bound at once.
        handler_.post(new GradeIndexLeaderTask(this, response));
    }

    /**
     * Runs the base showGrades without posting; calling showGrades here would post again and never
     * reach the base.
     */
    void bindGrades(GradeLeaderResponse response) {
        super.showGrades(response);
    }

    /**
     * Ids missing from the layout leave fields null; none are checked before initViews uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        titleText = ((TextView) hasViews.findViewById(R.id.topbar_title));
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.indicator));
        // Runs on each setContentView call, so replacing the content view repeats the grades
        // request.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored once the base onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; it still fires this instance's notifier directly.
        setContentView(R.layout.activity_grade_index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first back press is
        // routed here; super.onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super so the new views can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
