/*
 * Adds view binding and thread handling to the recent-contacts fragment. onCreate registers the
 * fragment with its own notifier around the parent's onCreate. Once the view exists, onViewChanged
 * binds the list view, routes item clicks to onContactClicked and calls the parent's init.
 * refreshList is overridden to post the parent's version to the main looper, so callers on any
 * thread update the list on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentContactFragment_ extends RecentContactFragment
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
            rootView = inflater.inflate(R.layout.fragment_recent_contact, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The click listener is attached only when the list view is found. Clicks pass the raw
        // adapter position to onContactClicked.
        listView = (com.baoyz.swipemenulistview.SwipeMenuListView) hasViews.findViewById(R.id.recent_contact_listview);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int pos, long id) {
                    RecentContactFragment_.this.onContactClicked(pos);
                }
            });
        }
        // init builds the swipe menu, so it must run after listView is assigned above.
        init();
    }

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void refreshList() {

        // The parent's refreshList runs later on the main thread, not before this method returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecentContactFragment_.super.refreshList();
            }
        });

    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view has been created yet.
        return (rootView == null) ? null : rootView.findViewById(id);
    }


}
