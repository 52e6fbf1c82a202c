/*
 * Adds view binding and main-thread dispatch to the about screen. onCreate swaps in this
 * instance's notifier just long enough for init_ to register the activity as its listener, then
 * sets the layout. Each setContentView overload fires that notifier, which calls onViewChanged to
 * look up the two text views and then run initViews. showLoading and showToast are queued on a
 * main-looper handler instead of running inline, and a back-key path for old platform levels is
 * added.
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

public final class AboutUsActivity_
    extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work always runs on the UI thread, whatever thread posts
     * it, and only after the current message has finished.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static AboutUsActivityIntentBuilder intentBuilder(Context context) {
        return new AboutUsActivityIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showLoading(final String message) {
        // Even a call made on the UI thread is queued, not run at once, so the base method runs
        // later with the captured message.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AboutUsActivity_.super.showLoading(message);
            }

        });
    }

    @Override
    public void showToast(final String text, final int duration) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AboutUsActivity_.super.showToast(text, duration);
            }

        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        versionView = ((TextView) hasViews.findViewById(R.id.banben_num));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so swapping first makes the
        // registration land on onViewChangedNotifier_; restoring the previous notifier afterwards
        // leaves that shared state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only once the layout is inflated, because this call triggers
        // onViewChanged and, through it, initViews.
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is a first Back press (repeat count 0) turned into
        // onBackPressed; super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case  KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later call to a setContentView overload rebinds the views and runs initViews again.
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
