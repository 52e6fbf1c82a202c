/*
 * Binds ChartActivity to its layout and chart container. Unlike the list screens, init_ also calls
 * readExtras, so the intent extras are read before super.onCreate and before any view exists.
 * onViewChanged then binds the container, calls init and showChart. showToast is posted to a
 * main-looper handler and reaches the inherited version through callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChartActivity_ extends ChartActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ChartIntentBuilder intentBuilder(Context context) {
        return new ChartIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reading the extras here, before any view, means showChart can use them as soon as the
        // container is bound.
        readExtras();
    }

    // Used by the posted runnable to reach the superclass implementation
    static void callSuperShowToast(ChartActivity_ activity, String message, int duration) {
        // The runnable cannot call super from its own class, so it comes through this helper to
        // superShowToast.
        activity.superShowToast(message, duration);
    }

    @Override
    public void showToast(final java.lang.String message, final int duration) {
        // Posted to the main looper, so the toast shows on a later main-thread turn and callers on
        // any thread can use it.
        handler.post(new ChartStringIntRunnable(this, message, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chartContainer = ((FrameLayout) hasViews.findViewById(R.id.container));
        init();
        // Runs after chartContainer is assigned; the fragment transaction targets the same
        // container id.
        showChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overload below, which is what puts the chart on screen.
        setContentView(R.layout.activity_chart);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, the first back-key press calls onBackPressed, and the event
        // still reaches the superclass.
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

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
