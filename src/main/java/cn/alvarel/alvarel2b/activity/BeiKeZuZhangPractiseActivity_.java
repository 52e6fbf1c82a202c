/*
 * Binds the exercise-list activity to its layout, title, add button and pull-to-refresh list.
 * onCreate makes this activity's notifier current while the superclass is created, restores the
 * previous one, then sets the layout. Setting the layout fires onViewChanged, which binds the
 * views and calls initViews, and that triggers the first load. showLoading and showToast are
 * posted to a main-looper handler and forward to BaseActivity's versions through static helpers,
 * so callbacks on any thread can use them.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeiKeZuZhangPractiseActivity_ extends BeiKeZuZhangPractiseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler for the posted loading and toast calls.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder for intents that start this activity.
     */
    public static BeiKeZuZhangPractiseIntentBuilder intentBuilder(Context context) {
        return new BeiKeZuZhangPractiseIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onViewChangedNotifier_ is the current notifier, so the registration lands on
        // it.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    // Used by the posted runnables to reach the superclass implementations
    static void callSuperShowLoading(BeiKeZuZhangPractiseActivity_ activity, String text) {
        // The runnables live outside this class and cannot call super, so they come through these
        // helpers.
        activity.superShowLoading(text);
    }

    static void callSuperShowToast(BeiKeZuZhangPractiseActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    @Override
    public void showLoading(final java.lang.String string) {
        // The loading view appears on a later main-thread turn, not during this call.
        handler2.post(new BeiKeZuZhangPractiseStringRunnable(this, string));
    }

    @Override
    public void showToast(final java.lang.String message, final int duration) {
        handler2.post(new BeiKeZuZhangPractiseStringIntRunnable(this, message, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        addButton = ((ImageView) hasViews.findViewById(R.id.topbar_delete_btn));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.beikezuzhangpractise_main));
        // Called last, because initViews uses every field bound above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored once super.onCreate has returned, so the swap covers
        // only this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged via the overload below, which binds the views and starts the first
        // load.
        setContentView(R.layout.activity_bei_ke_zu_zhang_practise);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, the first back-key press calls onBackPressed; the event is
        // then passed on as usual.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout overload notifies, so the views are bound whichever form is used.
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

    private void superShowLoading(String text) {
        super.showLoading(text);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
