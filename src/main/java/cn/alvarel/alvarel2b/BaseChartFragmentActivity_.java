/*
 * Subclass of BaseChartFragmentActivity. It runs showToast on the main thread through a
 * main-looper Handler and triggers the @AfterViews init after the content view is set. onCreate
 * swaps in this activity's viewHolder so that initState's listener registration lands on it, then
 * restores the prior notifier. Each setContentView overload notifies viewHolder, which calls
 * onViewChanged and so init. On SDK below 5, a back press is sent to onBackPressed.
 */
package cn.alvarel.alvarel2b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseChartFragmentActivity_
    extends BaseChartFragmentActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    private Handler handler = new Handler(Looper.getMainLooper());

    private void initState(Bundle savedInstanceState) {
        // Needs viewHolder as the current notifier, so it runs right after replaceNotifier in
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    // Entry point for the posted runnable to reach the base implementation.
    static void callSuperShowToast(BaseChartFragmentActivity_ activity, String msg, int duration) {
        activity.superShowToast(msg, duration);
    }

    @Override
    public void showToast(final String msg, final int duration) {
        {
            // Posts even on the main thread, so the toast shows after the current message
            // finishes.
            handler.post(new BaseChartFragmentActivityToastRunnable(this, msg, duration));
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per setContentView call, which recreates cookieStore each time.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the prior notifier after creation, so later registrations do not reach this
        // activity.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5, a back press with repeat count 0 is sent to onBackPressed, and the key is
        // still passed to super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHolder.notifyViewChanged(this);
    }

    /**
     * Calls the base showToast directly, so the runnable does not post again.
     */
    private void superShowToast(String msg, int duration) {
        super.showToast(msg, duration);
    }

}
