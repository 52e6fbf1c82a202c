/*
 * Subclass that binds the shape fragment's view fields, starts its request and runs showData on
 * the main thread. onCreate registers this fragment with its own OnViewChangedNotifier and
 * restores the previous one. onCreateView keeps the root view, and onViewCreated notifies, which
 * calls onViewChanged with this fragment as the view source. onViewChanged assigns each field from
 * rootView and then calls onViewsReady, so the request is sent again each time the view is
 * recreated.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadSportShapeFragment_
        extends HeadSportShapeFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posting through the main looper keeps view updates on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gradeNameText = (TextView) hasViews.findViewById(R.id.head_sport_standard_title);
        userListView = (ScrollLessListView) hasViews.findViewById(R.id.head_sport_shape_user_lv);
        measureText = (TextView) hasViews.findViewById(R.id.head_sport_standard_measure);
        standardListView = (ScrollLessListView) hasViews.findViewById(R.id.head_sport_shape_standard_lv);
        // Both fields carry the same view id, so the second one reuses the view already found
        // instead of looking it up again.
        standardNameText = gradeNameText;
        gradeText = (TextView) hasViews.findViewById(R.id.head_sport_shape_standard_grade);
        // Called last, after every field that showData uses is assigned.
        onViewsReady();
    }

    /**
     * Always posted, so showData runs on the UI thread after the current message.
     */
    // Lets the posted task reach the base implementation.
    static void callSuperShowData(HeadSportShapeFragment_ fragment) {
        fragment.superShowData();
    }

    private void superShowData() {
        super.showData();
    }

    @Override
    public void showData() {
        // Queues a task holding this fragment; the base showData runs when the main thread handles
        // it.
        uiHandler.post(new HeadSportShapeUpdateTask(this));
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView clears rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored once this fragment has
        // registered with its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the layout without attaching it when the base returns no view.
            rootView = inflater.inflate(R.layout.head_sport_shape_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
