/*
 * Binds the class-selection activity to its layout and views. onCreate points the view-change
 * notifier at this activity's own notifier while the superclass runs, then sets the layout.
 * setContentView fires that notifier, and onViewChanged binds the three views and calls initViews,
 * so the network request starts only once the views exist. showLoading and showToast are posted to
 * a main-looper handler, so they can be called from any thread, and they reach BaseActivity's
 * versions through the static callSuper helpers.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeiKeZuZhangLianXiSelextClassesActivity_ extends BeiKeZuZhangLianXiSelextClassesActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Receives the view-change events; every setContentView overload below fires it after setting
     * the layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder for intents that start this activity.
     */
    public static BeiKeZuZhangLianXiSelectClassesIntentBuilder intentBuilder(Context context) {
        return new BeiKeZuZhangLianXiSelectClassesIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    // Used by the posted runnables to reach the superclass implementations
    static void callSuperShowLoading(BeiKeZuZhangLianXiSelextClassesActivity_ activity, String text) {
        // A super method can only be invoked from inside this class, so the runnable comes through
        // here and superShowLoading to reach BaseActivity's showLoading.
        activity.superShowLoading(text);
    }

    static void callSuperShowToast(BeiKeZuZhangLianXiSelextClassesActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    @Override
    public void showLoading(final java.lang.String string) {
        // Posting makes the call safe from background threads; the dialog appears on a later
        // main-thread turn, not at once.
        handler_.post(new BeiKeZuZhangLianXiSelectClassesStringRunnable(this, string));
    }

    @Override
    public void showToast(final java.lang.String message, final int duration) {
        handler_.post(new BeiKeZuZhangLianXiSelectClassesStringIntRunnable(this, message, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        finishView = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        listView = ((ExpandableListView) hasViews.findViewById(R.id.beikezuzhang_lianxi_selectclass));
        // initViews runs only after all three fields are bound, because it reads and sets each of
        // them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only through init_ and super.onCreate; the earlier notifier is put back
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fires onViewChanged and starts the screen's work.
        setContentView(R.layout.activity_bei_ke_zu_zhang_lian_xi_selext_classes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5 the first back-key press is turned into onBackPressed; in
        // every case the event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
