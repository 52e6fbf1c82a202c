/*
 * Extends MeChangeUserInfoActivity with view binding and main-thread dispatch. onCreate registers
 * this object with its own view notifier, and each setContentView overload then fires that
 * notifier, which finds the form views and calls setupViews. showToast and showLoading never run
 * the base method directly; they post a runnable to a main-looper Handler, so they can be called
 * from any thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeChangeUserInfoActivity_ extends MeChangeUserInfoActivity
    implements HasViews, OnViewChangedListener
{

    public static ChangeUserInfoIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ChangeUserInfoIntentBuilder(fragment);
    }

    /**
     * Registers this activity as a listener on whichever notifier is current; onCreate makes that
     * the activity's own notifier just before this call.
     */
    private void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Accessors used by the runnables posted to the main thread
    static void callSuperShowLoading(MeChangeUserInfoActivity_ activity, String s)
    {
        activity.superShowLoading(s);
    }

    static void callSuperShowToast(MeChangeUserInfoActivity_ activity, String s, int i)
    {
        activity.superShowToast(s, i);
    }

    /**
     * Posting to the main looper defers the toast even when called on the UI thread, so it shows
     * after the current message finishes.
     */
    @Override
    public void showToast(String s, int i)
    {
        handler.post(new ChangeUserInfoShowMessageRunnable(this, s, i));
    }

    /**
     * Runs after every setContentView call, so all view fields are re-bound whenever the content
     * is replaced.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        phoneEdit = (EditText) hasViews.findViewById(R.id.me_xgzl_phone);
        girlRadio = (RadioButton) hasViews.findViewById(R.id.me_xgzl_sex_girl);
        sexGroup = (RadioGroup) hasViews.findViewById(R.id.me_xgzl_sex);
        boyRadio = (RadioButton) hasViews.findViewById(R.id.me_xgzl_sex_boy);
        teacherCodeView = (TextView) hasViews.findViewById(R.id.me_xgzl_teacher_code);
        realNameEdit = (EditText) hasViews.findViewById(R.id.me_xgzl_realname);
        finishButton = (TextView) hasViews.findViewById(R.id.topbar_finish);
        titleView = (TextView) hasViews.findViewById(R.id.topbar_title);
        accountView = (TextView) hasViews.findViewById(R.id.me_xgzl_acount);
        // setupViews runs only after every field above is assigned, so it can rely on them.
        setupViews();
    }

    /**
     * Each overload fires the notifier after the base call, once the layout is inflated and
     * findViewById can reach the new views.
     */
    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void showLoading(String s)
    {
        handler.post(new ChangeUserInfoUpdateRunnable(this, s));
    }

    /**
     * The notifier swap makes init register the listener with viewNotifier instead of the current
     * shared one. The previous notifier is restored before setContentView, so that call notifies
     * only this activity's listeners.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the views are bound before onCreate
        // returns.
        setContentView(R.layout.activity_me_change_user_info);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On SDK levels below 5, key code 4 (the back key) without repeats is turned into an
        // onBackPressed call. Both branches still pass the event to the base class.
        if(SdkVersionHelper.getSdkInt() < 5)
            if(i == 4 && keyevent.getRepeatCount() == 0)
                onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Runs the base implementation and skips this class's handler posting, so a posted runnable
     * does not post again.
     */
    private void superShowLoading(String s)
    {
        super.showLoading(s);
    }

    private void superShowToast(String s, int i)
    {
        super.showToast(s, i);
    }

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler handler;

    {
        // The instance initializer creates the handler during construction, before onCreate, so
        // showLoading and showToast can post at any time after that.
        handler = new Handler(Looper.getMainLooper());
    }
}
