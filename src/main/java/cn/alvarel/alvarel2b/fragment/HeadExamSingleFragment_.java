/*
 * Binds HeadExamSingleFragment's views and moves showExam onto the main thread. onCreate registers
 * this fragment on its own notifier, and onCreateView inflates fragment_head_exam_single when the
 * base supplies no view. onViewCreated then fires the notifier, so onViewChanged binds listView
 * and examNameView and calls initData to start the request.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadExamSingleResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadExamSingleFragment_
    extends HeadExamSingleFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; showExam posts through it so the base method can touch views
     * even when called from a network callback thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is replaced only around init_ and super.onCreate, so the
        // registration in init_ targets this instance's notifier; the previous one is restored
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_head_exam_single, container, false);
        }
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showExam(final HeadExamSingleResponse examSingleResponse) {
        // The call is deferred to a later main-loop turn even when already on the main thread;
        // exceptions thrown by the base method are printed and swallowed.
        mainHandler.post(new Runnable() {


            public void run() {
                try {
                    HeadExamSingleFragment_.super.showExam(examSingleResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.head_exam_single_listview));
        examNameView = ((TextView) hasViews.findViewById(R.id.exam_name));
        // initData runs each time a view is created, so a recreated view triggers a fresh request.
        initData();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

}
