/*
 * Binds views and moves rendering onto the main thread for the feedback fragment. onCreate
 * installs this instance's notifier around the parent's onCreate so that init_ registers the
 * fragment with it. After the view is created, onViewChanged binds the title, list and button,
 * then calls loadFeedback. showFeedback posts a runnable to a main-looper Handler, and that
 * runnable reaches the parent's rendering through callSuperShowFeedback.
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
import cn.alvarel.alvarel2b.model.HomeFeedbackModel;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class HomeworkFeedbackFragment_ extends HomeworkFeedbackFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Holds the root view from onCreateView. It is null outside the view's lifetime, and then
     * findViewById returns null.
     */
    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // lets the posted runnable reach the superclass rendering
    static void callSuperShowFeedback(HomeworkFeedbackFragment_ fragment, HomeFeedbackModel feedback) {
        fragment.superShowFeedback(feedback);
    }

    /**
     * A private bridge is needed because super.showFeedback can only be called from inside this
     * instance.
     */
    private void superShowFeedback(final HomeFeedbackModel feedback) {
        super.showFeedback(feedback);
    }

    @Override
    public void showFeedback(final HomeFeedbackModel feedback) {
        // Returns at once; the title and list are filled later on the main thread.
        handler_.post(new HomeworkFeedbackRenderRunnable(this, feedback));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        confirmButton = ((Button) hasViews.findViewById(R.id.home_feedback_confirm));
        swipeListView = ((SwipeMenuListView) hasViews.findViewById(R.id.home_feedback_swipe));
        titleView = ((TextView) hasViews.findViewById(R.id.home_feedback_title));
        // Called only after all three views are bound, so the reply's rendering has views to write
        // to.
        loadFeedback();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps this fragment's registration out of any other
        // fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view exists, so the lookups in onViewChanged can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
