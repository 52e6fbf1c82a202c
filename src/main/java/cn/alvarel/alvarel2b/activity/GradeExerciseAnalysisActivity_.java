/*
 * Adds view lookup, the delete-button click wiring and main-thread dispatch to
 * GradeExerciseAnalysisActivity. onCreate installs this instance's notifier and registers with it,
 * runs the base onCreate, then restores the earlier notifier before setting the layout. Each
 * setContentView overload fires onViewChanged, which fills the view fields and calls initViews.
 * showLoading and showToast post to a main-looper Handler, and the private super* methods reach
 * the base behaviour later.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views, wires the delete button and sends the UI calls to the main
 * thread. Start this class, not the base one.
 */
public final class GradeExerciseAnalysisActivity_ extends GradeExerciseAnalysisActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it holds the listener registered in onCreate and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread in posting order, whatever
     * thread posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static GradeExerciseAnalysisIntentBuilder intentBuilder(Context context) {
        return new GradeExerciseAnalysisIntentBuilder(context);
    }

    /**
     * Calls loadData on the given instance directly, on the caller's thread; nothing is posted
     * here.
     */
    static void loadData(GradeExerciseAnalysisActivity_ activity) {
        activity.loadData();
    }

    /**
     * Registers with whichever notifier is current, so it reaches onViewChangedNotifier_ only when
     * called between the two replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Used by the posted runnables to reach the superclass implementations
    static void callSuperShowLoading(GradeExerciseAnalysisActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(GradeExerciseAnalysisActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    @Override
    public void showLoading(final String message) {
        // Returns at once; the base loading display runs later on the main thread, so background
        // callers can use it.
        handler_.post(new GradeExerciseStringRunnable(this, message));
    }

    @Override
    public void showToast(final String message, final int duration) {
        handler_.post(new GradeExerciseCodeRunnable(this, message, duration));
    }

    /**
     * An id missing from the layout leaves its field null; only the delete button is checked
     * before use.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        deleteButton = ((ImageView) hasViews.findViewById(R.id.topbar_delete_btn));
        contentView = ((TextView) hasViews.findViewById(R.id.exercise_analysis_content));
        timeView = ((TextView) hasViews.findViewById(R.id.exercise_analysis_time));
        filesGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.exercise_analysis_files));
        classesGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.exercise_analysis_classes));
        analysisListView = ((ScrollLessListView) hasViews.findViewById(R.id.exercise_analysis_list));
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new GradeExerciseRefreshClickListener(this));
        }
        // Runs after all fields are assigned, and again on every later setContentView call.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still fires onViewChangedNotifier_ directly after the restore, so initViews runs after
        // the base onCreate.
        setContentView(R.layout.activity_grade_exercise_analysis);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so a first,
        // non-repeated back press is routed to it here; the event still reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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

    /**
     * Reaches the base showLoading past the posting override; calling showLoading here would only
     * post again.
     */
    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }
}
