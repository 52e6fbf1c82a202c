/*
 * Adds a main-thread showToast, a back-key fallback for platforms below SDK 5, and an intent
 * builder factory to the grade screen. onCreate installs an OnViewChangedNotifier for the length
 * of the base onCreate and restores the previous one afterwards. Each setContentView override
 * fires that notifier, but beforeCreate registers no listener, so the views stay those the base
 * class finds with findViewById.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SportGradeActivity_ extends SportGradeActivity implements
        HasViews {

    private final OnViewChangedNotifier beforeCreateHelper = new OnViewChangedNotifier();

    public static SportGradeIntentBuilder builder(Context context) {
        return new SportGradeIntentBuilder(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier
                .replaceNotifier(this.beforeCreateHelper);
        this.beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private android.os.Handler mainHandler = new android.os.Handler(
            Looper.getMainLooper());

    @Override
    public void showToast(final String text, final int duration) {
        // Posting to the main looper lets callers on any thread show a toast.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SportGradeActivity_.super.showToast(text, duration);
            }
        });
    }

    private void beforeCreate(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Before SDK 5 the back key is not routed to onBackPressed, so it is called here; the
        // event still reaches the base class.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.beforeCreateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.beforeCreateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.beforeCreateHelper.notifyViewChanged(this);
    }
}
