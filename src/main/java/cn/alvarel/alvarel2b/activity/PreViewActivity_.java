package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ClipImageView;
import cn.alvarel.alvarel2b.widget.ClipView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreViewActivity_
    extends PreViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PreViewIntentBuilder builder(Fragment supportFragment) {
        return new PreViewIntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowLoading(PreViewActivity_ activity, String string) {
        activity.superShowLoading(string);
    }

    static void callSuperShowToast(PreViewActivity_ activity, String string, int duration) {
        activity.superShowToast(string, duration);
    }

    @Override
    public void showLoading(final String string) {
        handler_.post(new PreViewRunnable(this, string));
    }

    @Override
    public void showToast(final String string, final int duration) {
        handler_.post(new PreViewToastRunnable(this, string, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.topbar_title));
        finishButton = ((TextView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.topbar_finish));
        clipImageView = ((ClipImageView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.src_bg));
        clipView = ((ClipView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.clipview));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cn.alvarel.alvarel2b.R.layout.activity_pre_view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (SdkVersionHelper.getSdkInt()<5) {
                    if ((event.getRepeatCount() == 0)) {
                        this.onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void superShowLoading(String string) {
        super.showLoading(string);
    }

    private void superShowToast(String string, int duration) {
        super.showToast(string, duration);
    }

}
