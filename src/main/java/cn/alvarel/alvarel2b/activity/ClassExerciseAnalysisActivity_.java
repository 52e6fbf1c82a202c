/*
 * AndroidAnnotations subclass of ClassExerciseAnalysisActivity that binds its views and moves UI
 * calls onto the main thread. onCreate registers this activity as the view listener, then sets the
 * layout. That fires onViewChanged, which fills the @ViewById fields and only then calls
 * initViews. showExercise, showLoading and showToast are posted to a main-looper handler as
 * runnables. IntentBuilder_ starts this screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassExerciseAnalysisActivity_ extends ClassExerciseAnalysisActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Used by the posted runnables to reach the superclass implementations
    static void callSuperShowExercise(ClassExerciseAnalysisActivity_ activity, GradeExerciseAnalysisResponse response) {
        activity.superShowExercise(response);
    }

    static void callSuperShowLoading(ClassExerciseAnalysisActivity_ activity, String text) {
        activity.superShowLoading(text);
    }

    static void callSuperShowToast(ClassExerciseAnalysisActivity_ activity, String text, int duration) {
        activity.superShowToast(text, duration);
    }

    @Override
    public void showExercise(final GradeExerciseAnalysisResponse response) {
        // Always posted, even when called on the UI thread, so the views change after this call
        // returns, not during it.
        handler_.post(new ClassExerciseAnalysisResponseRunnable(this, response));
    }

    @Override
    public void showLoading(final String text) {
        handler_.post(new ClassExerciseAnalysisStringRunnable(this, text));
    }

    @Override
    public void showToast(final String text, final int duration) {
        handler_.post(new ClassExerciseAnalysisStringIntRunnable(this, text, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        contentView = ((TextView) hasViews.findViewById(R.id.exercise_analysis_content));
        timeView = ((TextView) hasViews.findViewById(R.id.exercise_analysis_time));
        filesGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.exercise_analysis_files));
        analysisListView = ((ExpandableListView) hasViews.findViewById(R.id.exercise_analysis_list));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener has to be registered while this activity's own notifier is current. The
        // previous notifier is put back after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers notifyViewChanged, which binds the views and starts the request
        // through initViews.
        setContentView(R.layout.activity_class_exercise_analysis);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the framework did not route the back key to onBackPressed, so a first,
        // non-repeated press is routed here. super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the layout rebinds the fields and runs initViews,
        // including its request, again.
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
     * These private wrappers are the only way the runnables reach the superclass versions, and
     * only through the static callSuper methods.
     */
    private void superShowExercise(GradeExerciseAnalysisResponse response) {
        super.showExercise(response);
    }

    private void superShowLoading(String text) {
        super.showLoading(text);
    }

    private void superShowToast(String text, int duration) {
        super.showToast(text, duration);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ClassExerciseAnalysisActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result; any other context just starts the
            // screen.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
