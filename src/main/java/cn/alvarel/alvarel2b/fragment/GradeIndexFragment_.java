/*
 * Binds GradeIndexFragment's two tile layouts and its arguments once the view exists. onCreate
 * registers this fragment with its own notifier. onCreateView keeps the root view, inflating
 * fragment_grade_index if the parent returned none. onViewCreated triggers onViewChanged, which
 * looks up both layouts, attaches a click listener object to each and then calls readArguments.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.R;

public final class GradeIndexFragment_ extends GradeIndexFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();;

    private void injectSavedState(Bundle savedInstanceState) {
        // Adds this fragment to whichever notifier is current; onCreate makes that viewHelper for
        // the duration of this call.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        examLayout = ((LinearLayout) hasViews.findViewById(R.id.exam_lt));
        evaluateLayout = ((LinearLayout) hasViews.findViewById(R.id.evaluate_lt));
        // Each layout is checked for null. If the layout lacks either id, that tile simply gets no
        // listener instead of causing a crash.
        if (examLayout!= null) {
            examLayout.setOnClickListener(new GradeIndexClickListener(this));
        }
        if (evaluateLayout!= null) {
            evaluateLayout.setOnClickListener(new GradeIndexSecondClickListener(this));
        }
        // readArguments runs last, after both lookups and listener assignments, so the grade
        // fields are filled only once the views are in place.
        readArguments();
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no root view is held, which is the case before onCreateView and
        // after onDestroyView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectSavedState must happen while viewHelper is the current notifier.
        // The previous notifier is put back once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_grade_index, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root view is cleared first so that later lookups return null instead of searching a
        // detached hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

}
