/*
 * Adds view binding and main-thread message posting on top of HeadSportDetailActivity. onCreate
 * registers this activity with its own notifier around the parent onCreate, then sets the layout.
 * Every setContentView overload then notifies that notifier, which calls onViewChanged to look up
 * the indicator, title and pager and run initViews. showToast calls are queued on a main-looper
 * Handler and reach the parent implementation later through invokeSuperShowToast.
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

public final class HeadSportDetailActivity_ extends HeadSportDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns a new builder bound to context; callers chain extra() calls and then start(), as
     * HeadSportNormalActivity does.
     */
    public static HeadSportDetailIntentBuilder intentBuilder(Context context) {
        return new HeadSportDetailIntentBuilder(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted task run the inherited implementation on the main thread.
    static void invokeSuperShowToast(HeadSportDetailActivity_ activity, String message, int success) {
        activity.superShowToast(message, success);
    }

    @Override
    public void showToast(String message, int success) {
        // Posting always queues the message, so even a main-thread caller sees the toast only
        // after its current work returns.
        this.handler.post(new HeadSportDetailMessageTask(this, message, success));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.indicator));
        this.titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // Runs only after all three fields are set, so initViews can use them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registration in bindAnnotations
        // land on it; the previous notifier is restored right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_head_sport_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed for the back key, so the
        // first press is routed there by hand; the event still goes on to the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    private void superShowToast(String message, int success) {
        super.showToast(message, success);
    }
}
