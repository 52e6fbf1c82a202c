/*
 * Adds view binding to the correction-list fragment. onCreate installs this instance's notifier
 * and registers the fragment as a listener around the parent's onCreate, then restores the
 * previous notifier. onViewCreated fires the notifier, and onViewChanged then looks up the
 * pull-to-refresh list and calls the parent's init. findViewById searches only the view kept from
 * onCreateView.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PractiseDetailsPiGaiFragment_ extends PractiseDetailsPiGaiFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate, so the registration in init_ goes to this
        // instance's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, the layout is inflated here and kept as rootView for
        // findViewById.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practise_details_pi_gai, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init happen only after the view exists; before that, findViewById returns
        // null.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView makes later lookups return null instead of views from the destroyed
        // layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The parent's field is filled before init, because setupRefresh and setupListView use it
        // at once.
        pullToRefresh = (com.handmark.pulltorefresh.library.PullToRefreshListView) hasViews
                .findViewById(R.id.practise_details_pigai_pulltorefresh);
        init();
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view has been created yet.
        return (rootView == null) ? null : rootView.findViewById(id);
    }


}
