/*
 * Adds view binding to the search fragment. onCreate registers the fragment with its own notifier
 * around the parent's onCreate and then restores the previous notifier. The parent inflates the
 * layout, which is kept for lookups. Once the view exists, onViewChanged binds the back button and
 * title and calls the parent's init.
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

public final class SearchFragment_ extends SearchFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate, so the registration in init_ goes to this
        // instance's notifier.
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
        // The parent always inflates its own layout, so there is no fallback inflate here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the views and runs init.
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
        // Both fields must be assigned before init, which uses them at once.
        backButton = (android.widget.ImageButton) hasViews.findViewById(R.id.back_btn);
        titleView = (android.widget.TextView) hasViews.findViewById(R.id.topbar_title);
        init();
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view has been created yet.
        return (rootView == null) ? null : rootView.findViewById(id);
    }


}
