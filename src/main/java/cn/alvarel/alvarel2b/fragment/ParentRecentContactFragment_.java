/*
 * Subclass of ParentRecentContactFragment that binds its views and runs the parent's refresh on
 * the main thread. onCreate briefly installs this instance's notifier so init_ can register the
 * fragment as a listener. onCreateView falls back to inflating fragment_recent_contact, and
 * onViewCreated then triggers onViewChanged, which finds the list view, attaches the item click
 * listener and calls initViews. refreshAdapter posts a runnable to a main-looper Handler, and the
 * static bridge plus superRefreshAdapter give that runnable a way to reach the parent's
 * implementation.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class ParentRecentContactFragment_
        extends ParentRecentContactFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the root view from onCreateView until onDestroyView; while it is null, findViewById
     * returns null.
     */
    private View contentView_;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * refreshAdapter.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnable reach the superclass implementation.
    static void callSuperRefreshAdapter(ParentRecentContactFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so the registration in init_ lands on this instance's
        // notifier, and the previous one is put back once super.onCreate has run.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view; attachToRoot is false
        // because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_recent_contact, container, false);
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
        // Fires only after super.onViewCreated, so the whole view tree exists when onViewChanged
        // looks up views.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        recentListView = ((SwipeMenuListView) hasViews.findViewById(R.id.recent_contact_listview));
        // The click listener is attached only if the layout has the list view, but initViews runs
        // in either case.
        if (recentListView != null) {
            recentListView.setOnItemClickListener(new RecentContactItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void refreshAdapter() {
        // The refresh is always deferred through the main-thread queue, so it has not happened yet
        // when this method returns.
        handler_.post(new RecentContactsReloadRunnable(this));
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Calls the parent directly; calling refreshAdapter here would hit the override above and post
     * again without end.
     */
    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

}
