/*
 * Extends HeadExamDetailFragment to bind the exam list and name views and to move showExam onto
 * the UI thread. onCreate registers this object on a private notifier, and onCreateView stores the
 * root view. onViewCreated fires the notifier, which calls onViewChanged; that method finds both
 * views on the root and then calls init. showExam posts the parent's version to a main-looper
 * Handler, so a response decoded on any thread is shown on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadExamAllResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadExamDetailFragment_ extends HeadExamDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted Runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void showExam(final HeadExamAllResponse response) {
        // Deliver the response on the main thread
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Names the parent explicitly; calling showExam here would post again without end.
                HeadExamDetailFragment_.super.showExam(response);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are assigned before init, because the request it starts ends in showExam
        // using them.
        examListView = ((ExpandableListView) hasViews.findViewById(R.id.head_exam_all_list));
        examNameView = ((TextView) hasViews.findViewById(R.id.exam_name));
        init();
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier so the registration in initInjections targets viewNotifier,
        // then restores the previous one.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the parent returns no view; the layout is not attached to container.
            rootView = inflater.inflate(R.layout.fragment_head_exam_all, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById returns null, so lookups made while no view exists find
        // nothing.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

}
