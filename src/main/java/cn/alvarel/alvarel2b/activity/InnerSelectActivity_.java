/*
 * Subclass of InnerSelectActivity that builds the screen, binds its views and listeners, and
 * routes UI work to the main thread. onCreate installs its own OnViewChangedNotifier while the
 * superclass onCreate runs; setContentView then triggers onViewChanged, which looks up the views,
 * attaches the click listeners and finally calls initViews. showLoading, showToast and
 * updateListViews are overridden to post runnables to a main-looper Handler, so calls from any
 * thread end up in the superclass versions on the UI thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InnerSelectActivity_
    extends InnerSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public static InnerSelectActivityIntentBuilder intentBuilder(Context context) {
        return new InnerSelectActivityIntentBuilder(context);
    }

    /**
     * Registers this as a listener on whichever notifier is current; onCreate makes that notifier
     * viewChangeNotifier before calling this.
     */
    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void superShowLoading(InnerSelectActivity_ activity, String message) {
        activity.callSuperShowLoading(message);
    }

    static void superShowToast(InnerSelectActivity_ activity, String message, int duration) {
        activity.callSuperShowToast(message, duration);
    }

    static void superUpdateListViews(InnerSelectActivity_ activity) {
        activity.callSuperUpdateListViews();
    }

    /**
     * Calls the superclass directly so that a posted runnable does not re-enter the override below
     * and post itself again.
     */
    private void callSuperShowLoading(String message) {
        super.showLoading(message);
    }

    private void callSuperShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    private void callSuperUpdateListViews() {
        super.updateListViews();
    }

    @Override
    public void showLoading(String msg) {
        uiHandler.post(new SelectMessageRunnable(this, msg));
    }

    @Override
    public void showToast(String msg, int duration) {
        uiHandler.post(new SelectMessageWithDurationRunnable(this, msg, duration));
    }

    /**
     * Views are looked up before initViews runs, because initViews touches finishButton and
     * titleView; each listener is attached only if its view exists in the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        schoolListView = ((ScrollLessListView) hasViews.findViewById(R.id.school_listview));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        gradeListView = ((ScrollLessListView) hasViews.findViewById(R.id.grade_listview));
        courseListView = ((ScrollLessListView) hasViews.findViewById(R.id.class_listview));
        noCourseView = ((TextView) hasViews.findViewById(R.id.no_class_tv));
        noGradeView = ((TextView) hasViews.findViewById(R.id.no_grade_tv));
        noSchoolView = ((TextView) hasViews.findViewById(R.id.no_school_tv));
        finishButton = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        if (finishButton!= null) {
            finishButton.setOnClickListener(new SelectViewClickListener(this));
        }
        if (courseListView!= null) {
            AdapterView.OnItemClickListener fp;
            fp = new SelectItemClickListener(this);
            courseListView.setOnItemClickListener(fp);
        }
        if (gradeListView!= null) {
            AdapterView.OnItemClickListener fp;
            fp = new SelectItemClickListener2(this);
            gradeListView.setOnItemClickListener(fp);
        }
        if (schoolListView!= null) {
            AdapterView.OnItemClickListener fp;
            fp = new SelectItemClickListener3(this);
            schoolListView.setOnItemClickListener(fp);
        }
        initViews();
    }

    @Override
    public void updateListViews() {
        uiHandler.post(new SelectRefreshRunnable(this));
    }

    /**
     * The previous notifier is restored after super.onCreate, so registration during that window
     * only affects this activity; setContentView comes afterwards and fires the view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_inner_select);
    }

    /**
     * On SDK levels below 5, a first back-key press (repeat count 0) calls onBackPressed here;
     * super.onKeyDown is still called in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every setContentView overload notifies the listener, so any new layout rebinds the view
     * fields and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

}
