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
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeSelectActivity_
    extends HomeSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static HomeSelectIntentBuilder intentBuilder(Context context) {
        return new HomeSelectIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void superShowReceivers(HomeSelectActivity_ activity) {
        activity.callSuperShowReceivers();
    }

    static void superShowLoading(HomeSelectActivity_ activity, String message) {
        activity.callSuperShowLoading(message);
    }

    static void superShowToast(HomeSelectActivity_ activity, String message, int duration) {
        activity.callSuperShowToast(message, duration);
    }

    @Override
    public void showReceivers() {
        handler_.post(new HomeSelectRefreshRunnable(this));
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new HomeSelectMessageRunnable(this, message));
    }

    @Override
    public void showToast(final String message, final int duration) {
        handler_.post(new HomeSelectToastRunnable(this, message, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        finishButton = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        schoolListView = ((ScrollLessListView) hasViews.findViewById(R.id.school_listview));
        gradeListView = ((ScrollLessListView) hasViews.findViewById(R.id.grade_listview));
        classListView = ((ScrollLessListView) hasViews.findViewById(R.id.class_listview));
        noSchoolView = ((TextView) hasViews.findViewById(R.id.no_school_tv));
        noGradeView = ((TextView) hasViews.findViewById(R.id.no_grade_tv));
        noClassView = ((TextView) hasViews.findViewById(R.id.no_class_tv));
        if (finishButton != null) {
            finishButton.setOnClickListener(new HomeSelectViewClickListener(this));
        }
        if (schoolListView != null) {
            schoolListView.setOnItemClickListener(new HomeSelectItemSelectListener(this));
        }
        if (gradeListView != null) {
            gradeListView.setOnItemClickListener(new HomeSelectItemToggleListener(this));
        }
        if (classListView != null) {
            classListView.setOnItemClickListener(new HomeSelectItemConfirmListener(this));
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_home_select);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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

    private void callSuperShowReceivers() {
        super.showReceivers();
    }

    private void callSuperShowLoading(String message) {
        super.showLoading(message);
    }

    private void callSuperShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
