/*
 * Subclass that binds the base fragment's view fields and moves showData onto the main thread.
 * onCreate makes this fragment's own OnViewChangedNotifier current while registering, then
 * restores the previous one. onCreateView keeps the root view, and onViewCreated notifies, which
 * calls onViewChanged with this fragment as the view source. onViewChanged looks each field up
 * under rootView and then starts the request, so a request is sent every time the view is created
 * again.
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

public final class HeadSportFunctionFragment_
        extends HeadSportFunctionFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread calls
     * showData.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gradeText = ((TextView) hasViews.findViewById(R.id.head_sport_function_standard_grade));
        measureText = ((TextView) hasViews.findViewById(R.id.head_sport_function_standard_measure));
        userListView = ((ScrollLessListView) hasViews.findViewById(R.id.head_sport_function_user_lv));
        standardTitleText = ((TextView) hasViews.findViewById(R.id.head_sport_function_standard_title));
        standardListView = ((ScrollLessListView) hasViews.findViewById(R.id.head_sport_function_standard_lv));
        // Called only after all fields are assigned, since the response path later writes into
        // these views.
        onViewsReady();
    }

    /**
     * Always defers to the main thread, even when already on it, so the update runs after the
     * current message.
     */
    // Lets the posted task reach the base implementation.
    static void callSuperShowData(HeadSportFunctionFragment_ fragment) {
        fragment.superShowData();
    }

    private void superShowData() {
        super.showData();
    }

    @Override
    public void showData() {
        // Queues a task holding this fragment instead of running the base method directly.
        uiHandler.post(new HeadSportFunctionUpdateTask(this));
    }

    @Override
    public View findViewById(int id) {
        // No root view exists before onCreateView or after onDestroyView, so lookups return null
        // then.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after this
        // fragment has registered with its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // If the base returns no view, the layout is inflated here without attaching it to the
            // container.
            rootView = inflater.inflate(R.layout.head_sport_function_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that lookups stop returning views from a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
