/*
 * Gives GradeKaoShiActivity its view lookup, grid click wiring and main-thread dispatch. onCreate
 * swaps in this instance's notifier, registers the activity on it inline, runs the base onCreate
 * and restores the old notifier, then sets the layout. Each setContentView overload calls
 * onViewChanged, which finds the title and both grids, attaches item listeners and runs initViews.
 * The two loaded methods, showLoading and showToast post tasks to a main-looper Handler; the
 * private super* methods call the base versions.
 */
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

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.reponse.CourseResponse;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Start this class rather than the base one; only here are the views found and the click listeners
 * attached.
 */
public final class GradeKaoShiActivity_
    extends GradeKaoShiActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; registration happens in onCreate while it is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Lets the network callbacks' results reach the grids on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static GradeKaoShiIntentBuilder intent(Context context) {
        return new GradeKaoShiIntentBuilder(context);
    }

    /**
     * Calls the base onClassesLoaded on the given instance, skipping the posting override; nothing
     * is posted here.
     */
    static void callSuperOnClassesLoaded(GradeKaoShiActivity_ activity, ClassesResponse response) {
        activity.superOnClassesLoaded(response);
    }

    static void callSuperOnCoursesLoaded(GradeKaoShiActivity_ activity, CourseResponse response) {
        activity.superOnCoursesLoaded(response);
    }

    /**
     * Runs the base showLoading directly; the caller decides the thread.
     */
    static void callSuperShowLoading(GradeKaoShiActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(GradeKaoShiActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration is inline here; it must sit between the two replaceNotifier calls to reach
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the old notifier is restored, yet it still fires this instance's notifier, so
        // initViews follows the base onCreate.
        setContentView(R.layout.activity_grade_kaoshi);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        subjectGrid = ((GridView) hasViews.findViewById(R.id.subject_gridview));
        classGrid = ((GridView) hasViews.findViewById(R.id.class_gridview));
        // A grid absent from the layout gets no listener; the other grid is wired on its own.
        if (subjectGrid != null) {
            subjectGrid.setOnItemClickListener(new GradeKaoShiFirstItemListener(this));
        }
        if (classGrid != null) {
            classGrid.setOnItemClickListener(new GradeKaoShiSecondItemListener(this));
        }
        // Runs on every setContentView call, so replacing the content view sends both requests
        // again.
        initViews();
    }

    @Override
    public void onClassesLoaded(ClassesResponse response) {
        // parseClasses calls onClassesLoaded, so each decoded class list comes here and is posted,
        // not shown at once.
        handler_.post(new GradeKaoShiClassesTask(this, response));
    }

    @Override
    public void onCoursesLoaded(CourseResponse response) {
        // Same path for courses: the response is posted, and the adapter is set later on the main
        // thread.
        handler_.post(new GradeKaoShiCourseTask(this, response));
    }

    @Override
    public void showLoading(String message) {
        // Called by initViews on the UI thread, yet the dialog still appears only after the post
        // runs.
        handler_.post(new GradeKaoShiMessageTask(this, message));
    }

    @Override
    public void showToast(String message, int duration) {
        handler_.post(new GradeKaoShiCodeMessageTask(this, message, duration));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first back press is
        // routed here; super.onKeyDown still runs.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super so the new views exist when onViewChanged looks them up.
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

    /**
     * Calling onClassesLoaded here instead would post again and never reach the base.
     */
    private void superOnClassesLoaded(ClassesResponse response) {
        super.onClassesLoaded(response);
    }

    private void superOnCoursesLoaded(CourseResponse response) {
        super.onCoursesLoaded(response);
    }

    /**
     * Routes to the base showLoading past the posting override.
     */
    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

}
