/*
 * Subclass that newInstance creates for the feedback screen. It inflates
 * fragment_teacher_inclass_feedback when the parent gives no view and binds the title, confirm
 * button and swipe list by id after view creation. It attaches the confirm click listener, then
 * calls readArguments. showResponse is posted to a main-looper Handler, so network callbacks on
 * other threads still touch the views on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.TeacherInclassFeedbackResponse;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherInClassFeddbackFragment_ extends TeacherInClassFeddbackFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;
    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current during super.onCreate so the listener registers
        // on it, then restores the prior notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the parent returns no view; attachToRoot is false because
        // the framework adds the view itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_teacher_inclass_feedback, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById returns null instead of searching a detached layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires binding once the view exists, so the id lookups succeed.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.findViewById(R.id.inclass_feedback_title));
        this.confirmButton = ((Button) hasViews.findViewById(R.id.inclass_feedback_confirm));
        this.feedbackList = ((SwipeMenuListView) hasViews.findViewById(R.id.home_feedback_swipe));
        // If the layout has no confirm button, no click handler is set and confirm clicks can
        // never reach onConfirmClick.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new TeacherInClassFragmentClickListener(this));
        }
        // Runs after all views are bound, so the ids are restored on every view creation.
        readArguments();
    }

    @Override
    public View findViewById( int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Entry for the posted task to run the parent's showResponse directly; the override would only
     * post again.
     */
    static void callSuperShowResponse(TeacherInClassFeddbackFragment_ fragment, TeacherInclassFeedbackResponse response) {
        fragment.superShowResponse(response);
    }

    private void superShowResponse(TeacherInclassFeedbackResponse response) {
        super.showResponse(response);
    }

    @Override
    public void showResponse(final TeacherInclassFeedbackResponse response) {
        // Queues the update on the main thread and returns at once.
        handler.post(new TeacherInClassFeedbackRunnable(this, response));
    }

}
