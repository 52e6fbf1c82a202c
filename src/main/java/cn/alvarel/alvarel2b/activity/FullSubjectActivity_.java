/*
 * Subclass of FullSubjectActivity that binds four views and runs showToast and showLoading on the
 * main thread. onCreate makes this instance's notifier current while super.onCreate runs,
 * registers on it and then sets the layout. That fires onViewChanged to bind the exam name,
 * subject list, analysis text and title views before initData runs. Both UI calls are posted to
 * handler_, and the static callSuper methods give other classes a path back to the superclass
 * versions.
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
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullSubjectActivity_
    extends FullSubjectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FullSubjectActivityIntentBuilder intentBuilder(Context context) {
        return new FullSubjectActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Putting the previous notifier back after super.onCreate limits this one to this
        // activity's own setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_full_subject);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later setContentView call rebinds the views and reruns
        // initData.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed on its own, so the first,
        // non-repeated press calls it here.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        examNameView = ((TextView) hasViews.findViewById(R.id.exam_name_tv));
        subjectListView = ((ScrollLessListView) hasViews.findViewById(R.id.full_subject_listview));
        analysisView = ((TextView) hasViews.findViewById(R.id.full_analysis_tv));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        // initData runs only after all four fields are bound.
        initData();
    }

    @Override
    public void showToast(final String message, final int duration) {
        handler_.post(new FullSubjectLoadRunnable(this, message, duration));
    }

    @Override
    public void showLoading(final String message) {
        // The loading dialog is queued on the main looper, so it can appear after the caller has
        // returned.
        handler_.post(new FullSubjectMessageRunnable(this, message));
    }

    static void callSuperShowToast(FullSubjectActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    /**
     * Static and package-visible so that a separate class can reach the private superShowLoading.
     */
    static void callSuperShowLoading(FullSubjectActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    private void superShowLoading(String message) {
        super.showLoading(message);
    }

}
