/*
 * Concrete subclass of the knowledge-setting screen that binds the layout's views to the parent's
 * fields, attaches click listeners to the four count fields and the finish button, then runs
 * initData. onCreate registers the activity with a private notifier, so each setContentView call
 * notifies it and onViewChanged runs. Toast and loading calls are moved onto the main thread
 * through a handler. Static helpers reach the parent's own implementations of those calls.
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

public final class ExerciseSetKnowledgeActivity_
        extends ExerciseSetKnowledgeActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Returns an intent builder bound to the given context for starting this screen.
     */
    public static ExerciseSetActivityIntentBuilder createIntentBuilder(Context context) {
        return new ExerciseSetActivityIntentBuilder(context);
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * calls showToast or showLoading.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only while dependencies are injected, so
        // registerOnViewChangedListener attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout after onCreate triggers notifyViewChanged, which calls onViewChanged
        // and so binds the views and runs initData.
        setContentView(R.layout.activity_set_knowledge);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewHelper.notifyViewChanged(this);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform API levels below 5 the back key is routed to onBackPressed by hand, and only
        // for a first, non-repeated press.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static access to the parent's showLoading and showToast, bypassing the overrides below that
     * post to the handler.
     */
    static void callSuperShowLoading(ExerciseSetKnowledgeActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(ExerciseSetKnowledgeActivity_ activity, String message, int time) {
        activity.superShowToast(message, time);
    }

    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int time) {
        super.showToast(message, time);
    }

    /**
     * Posts the work rather than running it directly, so calls from any thread reach the UI
     * thread.
     */
    @Override
    public void showLoading(String message) {
        uiHandler.post(new ExerciseSetMessageRunnable(this, message));
    }


    @Override
    public void showToast(String message, int time) {
        uiHandler.post(new ExerciseSetLoadRunnable(this, message, time));
    }


    /**
     * Looks up each bound view; a view missing from the layout stays null and gets no click
     * listener. initData runs last, after all fields are assigned.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.selectCountEdit = ((TextView) finder.findViewById(R.id.select_question_num_edit));
        this.panduanCountEdit = ((TextView) finder.findViewById(R.id.panduan_question_num_edit));
        this.panduanListView = ((ScrollLessListView) finder.findViewById(R.id.panduan_question_listview));
        this.tiankongCountEdit = ((TextView) finder.findViewById(R.id.tiankong_question_num_edit));
        this.finishView = ((TextView) finder.findViewById(R.id.topbar_finish));
        this.titleView = ((TextView) finder.findViewById(R.id.topbar_title));
        this.subjectiveCountEdit = ((TextView) finder.findViewById(R.id.subjective_question_num_edit));
        this.selectListView = ((ScrollLessListView) finder.findViewById(R.id.select_question_listview));
        {
            TextView view = selectCountEdit;
            if (view!= null) {
                view.setOnClickListener(new ExerciseSetClickListener(this));
            }
        }
        {
            TextView view = panduanCountEdit;
            if (view!= null) {
                view.setOnClickListener(new ExerciseSetClickListenerTwo(this));
            }
        }
        {
            TextView view = tiankongCountEdit;
            if (view!= null) {
                view.setOnClickListener(new ExerciseSetClickListenerThree(this));
            }
        }
        {
            TextView view = subjectiveCountEdit;
            if (view!= null) {
                view.setOnClickListener(new ExerciseSetClickListenerFour(this));
            }
        }
        {
            TextView view = finishView;
            if (view!= null) {
                view.setOnClickListener(new ExerciseSetClickListenerFive(this));
            }
        }
        initData();
    }

}
