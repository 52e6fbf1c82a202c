/*
 * Does the view binding and thread switching that DeYuActMainFeagment declares through
 * annotations. During onCreate it installs its own notifier, so registering itself as a listener
 * goes to that notifier. After onViewCreated the notifier calls onViewChanged, which finds the
 * list, attaches the item-click listener and runs initViews. onListLoaded is overridden to post a
 * DeYuListUpdater to the main looper. callSuperOnListLoaded is the static route to the base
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
import cn.alvarel.alvarel2b.reponse.DeYuListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class DeYuActMainFeagment_
    extends DeYuActMainFeagment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the layout from onCreateView until onDestroyView; findViewById resolves against it.
     */
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whatever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void injectViews(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; inside onCreate that is viewHelper.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onListLoaded(final DeYuListResponse response) {
        // Returns at once. The update runs later on the UI thread, even when this is called from
        // the UI thread.
        mainHandler.post(new DeYuListUpdater(this, response));
    }

    /**
     * superOnListLoaded is private, so this static method lets other classes in the package reach
     * the base onListLoaded without posting again.
     */
    static void callSuperOnListLoaded(DeYuActMainFeagment_ fragment, DeYuListResponse response) {
        fragment.superOnListLoaded(response);
    }

    private void superOnListLoaded(DeYuListResponse response) {
        super.onListLoaded(response);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
        // Null if the layout lacks this id, hence the guard before the listener is set.
        listView = ((PullToRefreshListView) provider.findViewById(R.id.deyu_act_main_listview));
        if (null != listView) {
            listView.setOnItemClickListener(new DeYuMainItemClickListener(this));
        }
        // Runs only after the field is assigned, which gives @AfterViews its ordering.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored afterwards so that
        // registrations made elsewhere do not land in this fragment's helper.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base's view wins. The @EFragment layout is inflated only when the base returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deyu_act_main, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so findViewById returns null from then on.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after the view hierarchy exists, so onViewChanged can find every id.
        viewHelper.notifyViewChanged(this);
    }

}
