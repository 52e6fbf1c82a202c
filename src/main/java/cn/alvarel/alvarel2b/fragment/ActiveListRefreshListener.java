package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for ActiveListFragment.
 */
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
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
