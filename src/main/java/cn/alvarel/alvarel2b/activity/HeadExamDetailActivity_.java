/*
 * Extends the exam detail screen to bind its views and to move toasts onto the main thread.
 * onCreate installs this instance's view-change notifier around the parent onCreate and then sets
 * the layout. Setting any content view notifies the listener, so onViewChanged fills the
 * indicator, pager and title fields and only then calls initViews. showToast posts a task to a
 * main-looper handler, and that task reaches the parent implementation through the static
 * callSuperShowToast.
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

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadExamDetailActivity_
    extends HeadExamDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once onCreate has registered it; notifyViewChanged on it
     * leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * showToast.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder for the intent that opens this screen.
     */
    public static HeadExamDetailIntentBuilder intent(Context context) {
        return new HeadExamDetailIntentBuilder(context);
    }

    /**
     * Static entry used by the posted message task to run the parent showToast through the private
     * superShowToast.
     */
    static void callSuperShowToast(HeadExamDetailActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own only while the parent onCreate
        // runs, so the registration made here lands on it; the previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the overridden setContentView fires onViewChanged after the
        // views exist and initViews never sees unbound fields.
        setContentView(R.layout.activity_headteacher_main);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.headteacher_indicator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.headteacher_viewpager));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        // initViews runs only after all three view fields are filled from the inflated layout.
        initViews();
    }

    @Override
    public void showToast(String message, int duration) {
        // Returns at once; the toast appears later on the main thread.
        handler_.post(new HeadExamDetailMessageTask(this, message, duration));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first, non-repeated back press call onBackPressed
        // here, because older platforms do not do it themselves; the key event still goes to the
        // parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the parent has attached the view, so
        // findViewById can find the bound views.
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

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
