/*
 * Binds GridFragment's grid once its view exists. onCreate registers this fragment with its own
 * notifier. onCreateView keeps whatever GridFragment.onCreateView inflates. onViewCreated fires
 * the notifier, so onViewChanged finds the grid, attaches an item click listener object and calls
 * setupAdapter.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;

public final class GridFragment_ extends GridFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();;

    private void injectSavedState(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // setupAdapter, called below whether or not the grid was found, uses gridView. So
        // fragment_grid needs a view with id mGrid.
        gridView = ((GridView) hasViews.findViewById(R.id.mGrid));
        if (gridView!= null) {
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        }
        setupAdapter();
    }

    @Override
    public View findViewById(int id) {
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectSavedState must reach viewHelper, so it runs while viewHelper is
        // swapped in. The previous notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback inflation is needed here because GridFragment.onCreateView inflates
        // fragment_grid itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root view is cleared so that findViewById returns null once the view is destroyed.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

}
