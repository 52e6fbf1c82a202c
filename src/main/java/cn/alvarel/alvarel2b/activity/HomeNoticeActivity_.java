package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HomeNoticeListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeNoticeActivity_
    extends HomeNoticeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static HomeNoticeIntentBuilder intentBuilder(Context context) {
        return new HomeNoticeIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void superShowNotices(HomeNoticeActivity_ activity, HomeNoticeListResponse response) {
        activity.callSuperShowNotices(response);
    }

    static void superShowLoading(HomeNoticeActivity_ activity, String message) {
        activity.callSuperShowLoading(message);
    }

    static void superShowToast(HomeNoticeActivity_ activity, String message, int duration) {
        activity.callSuperShowToast(message, duration);
    }

    @Override
    public void showNotices(final HomeNoticeListResponse response) {
        handler_.post(new HomeNoticeListUpdater(this, response));
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new HomeNoticeMessageRunnable(this, message));
    }

    @Override
    public void showToast(final String message, final int duration) {
        handler_.post(new HomeNoticeToastRunnable(this, message, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        addButton = ((ImageButton) hasViews.findViewById(R.id.topbar_add_btn));
        noticeListView = ((PullToRefreshListView) hasViews.findViewById(R.id.home_notice_listview));
        if (addButton != null) {
            addButton.setOnClickListener(new HomeNoticeViewClickListener(this));
        }
        if (noticeListView != null) {
            noticeListView.setOnItemClickListener(new HomeNoticeItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_home_notice);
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

    private void callSuperShowNotices(HomeNoticeListResponse response) {
        super.showNotices(response);
    }

    private void callSuperShowLoading(String message) {
        super.showLoading(message);
    }

    private void callSuperShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
