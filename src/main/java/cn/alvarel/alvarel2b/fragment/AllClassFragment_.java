/*
 * Subclass that binds AllClassFragment's views each time its layout is created and then starts
 * loading. onCreate registers this fragment as a listener on its own notifier; onViewCreated fires
 * that notifier, and onViewChanged looks up the state view and grid, installs the item click
 * listener and calls initViews. The order matters: registration must happen in onCreate, before
 * any view exists, and the lookups work only while contentView_ holds the current layout.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.MultiStateView;

public final class AllClassFragment_
        extends AllClassFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;

    private void injectArguments(Bundle args_) {
        // Runs while onCreate has this fragment's notifier installed, so the registration goes to
        // onViewChangedNotifier_ and not to another fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        stateView = ((MultiStateView) hasViews.findViewById(R.id.all_class_stateView));
        gridView = ((GridView) hasViews.findViewById(R.id.class_gridview));
        // The click listener is attached only when the lookup found the grid.
        if (gridView != null) {
            gridView.setOnItemClickListener(new AllClassItemClickListener(this));
        }
        // Called after both fields are set, so initViews and the later showClasses see the bound
        // grid.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the fragment_all_class layout is inflated here
        // instead.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_all_class, container, false);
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
        // Fires onViewChanged for the listener registered in onCreate, once per created view.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

}
