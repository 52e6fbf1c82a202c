/*
 * Subclass built on BaseFragmentActivity that adds three things: showToast runs on the main
 * thread, a view-change notifier is installed around onCreate, and that notifier fires after each
 * setContentView. On SDK versions below 5 it also maps the first press of the back key to
 * onBackPressed.
 */
package cn.alvarel.alvarel2b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragmentActivity_ extends BaseFragmentActivity
        implements HasViews {

    /**
     * Collects view listeners registered during onCreate and notifies them once a content view
     * exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread called
     * showToast.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void injectExtras(Bundle savedInstanceState) {
    }

    @Override
    public void showToast(final String message, final int duration) {
        // The call is always posted, even from the main thread, so the toast appears only after
        // the current message finishes.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BaseFragmentActivity_.super.showToast(message, duration);
            }
        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while onCreate runs and then puts the previous one
        // back, so registrations made during creation land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of the back key is turned into onBackPressed, and super.onKeyDown still
        // runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is set, so registered listeners can find its views.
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
