/*
 * Refreshes the active list of an ActiveListFragment on pull gestures. Pulling down resets the
 * fragment's lastId and items, redraws the emptied list, then loads again. Pulling up only loads
 * again and leaves that state as it is. It reads and writes the fragment's fields directly.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActiveListRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ActiveListFragment fragment;

    ActiveListRefreshListener(ActiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.lastId = "";
        fragment.items.clear();
        // Notifying before loadData makes the emptied list show at once instead of stale rows.
        notifyAdapter(refreshView.getRefreshableView());
        fragment.loadData();
    }

    private static void notifyAdapter(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the real adapter is unwrapped first. An adapter that is not a BaseAdapter is not
        // notified.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
