/*
 * Subclass of LianXiListFragment that binds the list and state views, routes item clicks to
 * openPractise and moves showResponse onto the main thread. onCreate registers this instance with
 * its own notifier. onViewCreated fires that notifier, and onViewChanged then finds the views and
 * calls initViews, which starts the first load.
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
import cn.alvarel.alvarel2b.reponse.LianXianListResponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LianXiListFragment_
    extends LianXiListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Handler on the main looper; showResponse posts through it, so replies arriving on any thread
     * update the list on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showResponse(final LianXianListResponse response) {
        // Posting defers the parent's showResponse, so this call returns before the list has been
        // updated.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                {
                    LianXiListFragment_.super.showResponse(response);
                }
            }
        });
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.lianxi_list_listview));
        stateView = ((MultiStateView) hasViews.findViewById(R.id.stateView));
        // Clicks are wired only when the layout contains the list view. The raw position is passed
        // on, and openPractise subtracts the header row itself.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LianXiListFragment_.this.openPractise(position);
                }

            });
        }
        // initViews runs last because it configures listView and calls loadData.
        initViews();
    }

}
