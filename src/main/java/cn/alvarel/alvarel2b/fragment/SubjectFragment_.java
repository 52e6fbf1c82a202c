/*
 * Subclass that binds SubjectFragment to its views and to the main thread. onCreate swaps in its
 * own notifier while the parent onCreate runs, so initAnnotations registers this fragment with it,
 * and then restores the previous notifier. onViewCreated fires that notifier, and onViewChanged
 * looks up the two list fields by id in rootView. rootView exists only between onCreateView and
 * onDestroyView, so findViewById returns null outside that span.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ExamResponse;
import cn.alvarel.alvarel2b.widget.HorizontalListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectFragment_ extends SubjectFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SubjectFragment_() {
    }

    private void initAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void showExamData(final ExamResponse examResponse) {
        // Returns at once and the parent method runs later, so the views are not yet filled when
        // this call returns.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                SubjectFragment_.super.showExamData(examResponse);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.subjectListView = (ListView)hasViews.findViewById(R.id.subject_listview);
        this.bottomListView = (HorizontalListView)hasViews.findViewById(R.id.bottom_subject_listview);
    }

    @Override
    public View findViewById(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView and before onActivityCreated, so the list fields are set before
        // the parent wires listeners to them.
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }
}
