/*
 * Subclass of MeChangePasswdActvity that binds its views through the AndroidAnnotations
 * view-change notifier and moves certain UI calls to the main thread. onCreate registers this
 * object as a listener and sets the password layout; every setContentView overload fires
 * onViewChanged. That method finds the title, finish button and three password inputs, then runs
 * setupViews. showLoading and showToast are queued on the main looper before the parent's version
 * runs.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeChangePasswdActvity_ extends MeChangePasswdActvity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ChangePasswordActivityIntentBuilder newIntentBuilder(Context context) {
        return new ChangePasswordActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both init_ and super.onCreate must run while this instance's notifier is current so that
        // the listener registers on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged; until then the view fields are null.
        setContentView(R.layout.activity_me_change_passwd_actvity);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        finishButton = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.me_newpasswd));
        repeatPasswordEdit = ((EditText) hasViews.findViewById(R.id.me_repeat_new_passwd));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.me_oldpasswd));
        // setupViews reads the saved password and wires the finish button, so it must follow the
        // lookups above.
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed by default; the first
        // non-repeated press is forwarded here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading(final String message) {
        // Queued rather than run directly, so this works from a background thread and the dialog
        // appears only after this method returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MeChangePasswdActvity_.super.showLoading(message);
            }
        });
    }

    @Override
    public void showToast(final String message, final int mode) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MeChangePasswdActvity_.super.showToast(message, mode);
            }
        });
    }

}
