/*
 * Subclass of DeYuActMainActivity that wires its views and its threading. onCreate makes this
 * instance's notifier current, registers itself on it and then sets the layout. That fires
 * onViewChanged, which binds titleView and only then calls initViews. showToast is moved onto the
 * main looper through handler_, and the static callSuperShowToast gives outside classes a way back
 * to the superclass toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeYuActMainActivity_
    extends DeYuActMainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static DeYuActMainIntentBuilder intent(Context context) {
        return new DeYuActMainIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while super.onCreate runs, and the previous one is put back
        // right after, so listeners registered in that window go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the superclass onCreate is what triggers the view binding in
        // onViewChanged.
        setContentView(R.layout.activity_deyu_act_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later setContentView call rebinds the views and runs
        // initViews again.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route the back key to onBackPressed, so the
        // first, non-repeated press calls it here.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        initViews();
    }

    @Override
    public void showToast(final String message, final int duration) {
        // Posting always queues the toast for a later main-thread pass, even when the caller is
        // already on the main thread.
        handler_.post(new DeYuActMainStringIntRunnable(this, message, duration));
    }

    /**
     * Static and package-visible so that a separate class can reach the private superShowToast.
     */
    static void callSuperShowToast(DeYuActMainActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
