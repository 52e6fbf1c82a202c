/*
 * AndroidAnnotations subclass that is launched in place of BLECoreVideoRecordActivity. It reroutes
 * showLoading and showToast so each call is posted to a handler on the main looper. Runnables then
 * call the base implementations through the static callSuper helpers, so any thread may ask for a
 * message. It scopes its own view notifier around the base onCreate and notifies it from each
 * setContentView overload. On SDK versions below 5 it also sends the back key to onBackPressed,
 * which shows the exit dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BLECoreVideoRecordActivity_ extends BLECoreVideoRecordActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is built in the constructor on the main looper, so posts run on the UI thread
     * whichever thread calls in.
     */
    private Handler mainHandler;

    public BLECoreVideoRecordActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void init_(Bundle savedInstanceState) {
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowLoading(BLECoreVideoRecordActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(BLECoreVideoRecordActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    /**
     * super calls are only possible inside this class, so these private wrappers expose the base
     * behavior to the static helpers.
     */
    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    @Override
    public void showLoading(final String message) {
        // Even on the main thread the call is only queued. The dialog appears after the current
        // main-thread task returns.
        mainHandler.post(new BLECoreVideoRecordShowRunnable(this, message));
    }

    @Override
    public void showToast(final String message, final int duration) {
        mainHandler.post(new BLECoreVideoRecordMessageRunnable(this, message, duration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the duration of the base onCreate and then restored, as
        // in the search screen's subclass.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from SDK 5, so older versions get it called here for the first
        // press of back only. Newer versions rely on the platform to call it.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is set so views can be found.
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
