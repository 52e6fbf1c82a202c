/*
 * Subclass of XiaoZhangIndexActivity that fills its @ViewById fields and moves @UiThread work to
 * the main thread. During super.onCreate it swaps in its own OnViewChangedNotifier, so registering
 * itself lands there. After that, every setContentView notifies it, and onViewChanged looks up the
 * three views and calls initViews. showGrades and showToast are posted through a main-looper
 * Handler with runnables. doShowGrades and doShowToast give package access to the parent versions.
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

public final class XiaoZhangIndexActivity_ extends XiaoZhangIndexActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * showGrades or showToast.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static XiaoZhangIndexIntentBuilder intentBuilder(Context context) {
        return new XiaoZhangIndexIntentBuilder(context);
    }

    /**
     * Registration goes to whichever notifier is current, so this must run while viewNotifier is
     * swapped in.
     */
    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showGrades(GradeLeaderResponse response) {
        handler.post(new XiaoZhangGradeRunnable(this, response));
    }

    @Override
    public void showToast(String msg, int duration) {
        handler.post(new XiaoZhangIndexErrorRunnable(this, msg, duration));
    }

    void doShowGrades(GradeLeaderResponse response) {
        super.showGrades(response);
    }

    void doShowToast(String msg, int duration) {
        super.showToast(msg, duration);
    }

    /**
     * initViews runs again each time setContentView is called, after the three fields are set.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        viewPager = (ViewPager) viewFinder.findViewById(R.id.viewpager);
        titleText = (TextView) viewFinder.findViewById(R.id.topbar_title);
        tabIndicator = (TabPageIndicator) viewFinder.findViewById(R.id.indicator);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate so this activity's notifier
        // is not left globally active. The following setContentView then triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_grade_index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below SDK 5, the back key with no repeat is routed to onBackPressed by
        // hand. Newer platforms do this themselves.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
