package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.reponse.UnreadResponse;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchoolUnreadActivity_
    extends SchoolUnreadActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static SchoolUnreadIntentBuilder builder(Context context) {
        return new SchoolUnreadIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowUnreadTeachers(SchoolUnreadActivity_ activity, UnreadResponse result) {
        activity.superShowUnreadTeachers(result);
    }

    static void callSuperShowLoading(SchoolUnreadActivity_ activity, String string) {
        activity.superShowLoading(string);
    }

    static void callSuperShowToast(SchoolUnreadActivity_ activity, String string, int duration) {
        activity.superShowToast(string, duration);
    }

    @Override
    public void showUnreadTeachers(final UnreadResponse result) {
        handler_.post(new SchoolUnreadResponseRunnable(this, result));
    }

    @Override
    public void showLoading(final String string) {
        handler_.post(new SchoolUnreadStringRunnable(this, string));
    }

    @Override
    public void showToast(final String string, final int duration) {
        handler_.post(new SchoolUnreadStringIntRunnable(this, string, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.topbar_title));
        unreadGridView = ((GridView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.school_unread_gridview));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cn.alvarel.alvarel2b.R.layout.activity_school_unread);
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

    private void superShowUnreadTeachers(UnreadResponse result) {
        super.showUnreadTeachers(result);
    }

    private void superShowLoading(String string) {
        super.showLoading(string);
    }

    private void superShowToast(String string, int duration) {
        super.showToast(string, duration);
    }

}
