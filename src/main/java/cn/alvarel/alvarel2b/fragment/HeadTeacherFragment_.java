/*
 * Subclass that binds HeadTeacherFragment's seven layouts once the view exists and gives each one
 * its own click forwarder. onCreate swaps in this fragment's notifier so that bindAnnotations
 * registers it as the listener there. onViewCreated then fires that notifier, which calls
 * onViewChanged with this fragment as the view source. findViewById looks only inside the content
 * view and returns null after onDestroyView.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadTeacherFragment_
    extends HeadTeacherFragment
    implements HasViews, OnViewChangedListener
{


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflate the layout only if the superclass did not provide a view.
            contentView_ = inflater.inflate(R.layout.fragment_headteacher, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after the parent's onCreate, so any outer
        // setup sees its own notifier again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through this fragment's findViewById, so they search the content view; a
        // missing id leaves the field null.
        evaluateLayout = ((LinearLayout) hasViews.findViewById(R.id.head_evaluate_lt));
        activeLayout = ((LinearLayout) hasViews.findViewById(R.id.head_active_lt));
        classLayout = ((LinearLayout) hasViews.findViewById(R.id.head_class_lt));
        examLayout = ((LinearLayout) hasViews.findViewById(R.id.head_exam_lt));
        manLayout = ((LinearLayout) hasViews.findViewById(R.id.head_man_lt));
        womanLayout = ((LinearLayout) hasViews.findViewById(R.id.head_woman_lt));
        workLayout = ((LinearLayout) hasViews.findViewById(R.id.head_work_lt));
        // Each listener is attached only when its layout exists in the inflated view.
        if (activeLayout!= null) {
            activeLayout.setOnClickListener(new HeadTeacherClickForwarderA(this));
        }
        if (evaluateLayout!= null) {
            evaluateLayout.setOnClickListener(new HeadTeacherClickForwarderB(this));
        }
        if (examLayout!= null) {
            examLayout.setOnClickListener(new HeadTeacherClickForwarderC(this));
        }
        if (workLayout!= null) {
            workLayout.setOnClickListener(new HeadTeacherClickForwarderD(this));
        }
        if (classLayout!= null) {
            classLayout.setOnClickListener(new HeadTeacherClickForwarderE(this));
        }
        if (manLayout!= null) {
            manLayout.setOnClickListener(new HeadTeacherClickForwarderF(this));
        }
        if (womanLayout!= null) {
            womanLayout.setOnClickListener(new HeadTeacherClickForwarderG(this));
        }
        // Runs last, after views and listeners are set, and restores classesModel from the
        // arguments.
        readArguments();
    }

}
