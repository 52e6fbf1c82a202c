/*
 * Subclass that newInstance creates: it inflates fragment_weikecheng_list, looks up the annotated
 * view fields by ID, then calls initViews. onCreate installs this fragment's own notifier while
 * registering itself as its listener, then restores the previous notifier. onViewCreated fires
 * that notifier, which calls onViewChanged, so binding and initViews repeat for every new view.
 * Lookups go through rootView_, which onDestroyView clears.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.SlideSwitch;
import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshLayout;

public final class My_WeiKeChengListFragment_ extends My_WeiKeChengListFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Root of the current view; null before onCreateView and after onDestroyView.
     */
    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, which onCreate has just swapped to
     * onViewChangedNotifier_.
     */
    private void bindInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used; the layout is inflated only when it returns
        // null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_weikecheng_list, container, false);
        }
        return rootView_;
    }

    @Override
    public View findViewById(int id) {
        // Once the view is destroyed, lookups return null instead of views from the old root.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so field binding and initViews run for each new view.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call, so lookups during teardown already return null.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        publishLayout = ( (LinearLayout) hasViews.findViewById(R.id.publish_weikecheng_layout) );
        recyclerView = ( (RecyclerView) hasViews.findViewById(R.id.myweikecheng_recyclerview) );
        refreshLayout = ( (MaterialRefreshLayout) hasViews.findViewById(R.id.myweikecheng_refresh) );
        multiStateView = ( (MultiStateView) hasViews.findViewById(R.id.myweikecheng_root) );
        slideSwitch = ( (SlideSwitch) hasViews.findViewById(R.id.weikecehng_swit4) );
        // Runs after all five fields are assigned, since initViews uses them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in, register, restore: the superclass onCreate runs while this fragment's notifier
        // is current.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
