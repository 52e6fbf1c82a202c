/*
 * Subclass that binds the base fragment's view fields and runs populateItems and showDetails on
 * the main thread. onCreate registers this fragment with its own OnViewChangedNotifier and
 * restores the previous one afterwards. onViewCreated notifies that notifier, and onViewChanged
 * then assigns each field from rootView. Unlike the function and shape fragments, onViewChanged
 * starts no request; the base class starts it from onActivityCreated. Each display method posts a
 * task holding this fragment, and the static callSuper methods give those tasks a way into the
 * base implementations.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.HorizontalListView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadSportQualityFragment_
        extends HeadSportQualityFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A main-looper handler, so both posted updates run on the UI thread in the order they were
     * posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mscrollview));
        horizontalList = ((HorizontalListView) hasViews.findViewById(R.id.head_sport_quality_hlv_horizontal));
        measureText = ((TextView) hasViews.findViewById(R.id.head_sport_quality_standard_measure));
        gradeText = ((TextView) hasViews.findViewById(R.id.head_sport_quality_standard_grade));
        userListView = ((ScrollLessListView) hasViews.findViewById(R.id.head_sport_quality_user_lv));
        standardTitleText = ((TextView) hasViews.findViewById(R.id.head_sport_quality_standard_title));
        // Only assigns fields and triggers no request, so binding again after the view is
        // recreated does not reload data.
        standardListView = ((ScrollLessListView) hasViews.findViewById(R.id.head_sport_quality_standard_lv));
    }

    /**
     * Posted to the main thread because it is reached from the item response callback.
     */
    // Let the posted tasks reach the base implementations.
    static void callSuperPopulateItems(HeadSportQualityFragment_ fragment) {
        fragment.superPopulateItems();
    }

    /**
     * Entry point for the posted details task to run the base showDetails.
     */
    static void callSuperShowDetails(HeadSportQualityFragment_ fragment) {
        fragment.superShowDetails();
    }

    private void superPopulateItems() {
        super.populateItems();
    }

    private void superShowDetails() {
        super.showDetails();
    }

    @Override
    public void populateItems() {
        // The base populateItems calls requestDetails, so the details request also leaves from the
        // main thread.
        uiHandler.post(new HeadSportQualityUpdateTask(this));
    }

    @Override
    public void showDetails() {
        // Posted like populateItems, so the views are touched only on the main thread, whichever
        // thread calls this.
        uiHandler.post(new HeadSportQualityRefreshTask(this));
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view hierarchy exists, which is before onCreateView or after
        // onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in initFragment go to this fragment's notifier.
        // The previous notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation of this fragment's layout, not attached to the container.
            rootView = inflater.inflate(R.layout.head_sport_quality_fragment, container, false);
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
        // Triggers onViewChanged with this fragment as the view source, once rootView is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
