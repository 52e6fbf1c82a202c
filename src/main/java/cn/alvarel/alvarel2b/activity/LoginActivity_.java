/*
 * Subclass of LoginActivity that binds its views and click handlers through the AndroidAnnotations
 * view-change notifier and reposts certain UI calls to the main thread. onCreate registers this
 * object as a listener, then sets the login layout; each setContentView overload fires
 * onViewChanged. That method finds the five views, attaches click listeners that call
 * onViewClicked, and then calls restoreCredentials. showLoading and showToast are queued on the
 * main looper before the parent's version runs.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static LoginActivityIntentBuilder newIntentBuilder(Context context) {
        return new LoginActivityIntentBuilder(context);
    }

    /**
     * Takes a support-library Fragment, so the login screen can be started from a fragment as well
     * as from a Context.
     */
    public static LoginActivityIntentBuilder newIntentBuilder(Fragment fragment) {
        return new LoginActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must cover both init_ and super.onCreate so that registration goes to
        // this instance; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the fields and then restores
        // credentials.
        setContentView(R.layout.activity_login);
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
        privacyClauseView = ((TextView) hasViews.findViewById(R.id.privacy_clause));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.mETPassword));
        userNameEdit = ((EditText) hasViews.findViewById(R.id.mETUserName));
        schoolSelector = ((Button) hasViews.findViewById(R.id.school_selector));
        loginButton = ((Button) hasViews.findViewById(R.id.login_btn));
        // Each listener is attached only if its view exists, and all three share onViewClicked,
        // which tells them apart by view id.
        if (schoolSelector != null) {
            schoolSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onViewClicked(view);
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onViewClicked(view);
                }
            });
        }
        if (privacyClauseView != null) {
            privacyClauseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onViewClicked(view);
                }
            });
        }
        // Called after the fields are bound so that the saved values can be written into the
        // inputs; it runs again on every later setContentView.
        restoreCredentials();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed automatically, so the first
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
        // The call is queued even on the main thread, so the dialog appears after this method
        // returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.showLoading(message);
            }
        });
    }

    @Override
    public void showToast(final String message, final int mode) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.showToast(message, mode);
            }
        });
    }

}
