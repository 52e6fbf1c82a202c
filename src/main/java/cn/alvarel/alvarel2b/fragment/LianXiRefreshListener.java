/*
 * Pages the list from pull gestures. Pulling down clears lastId and the entries and reloads.
 * Pulling up loads the next batch unless lastId is "-1", in which case only the spinner is closed,
 * after 500 ms.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LianXiRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final LianXiListFragment target;

    LianXiRefreshListener(LianXiListFragment target) {
        this.target = target;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        target.lastId = "";
        target.entries.clear();
        // The adapter may still be null, so it is only notified when set.
        if (target.adapter != null) {
            target.adapter.notifyDataSetChanged();
        }
        target.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!"-1".equals(target.lastId)) {
            target.loadData();
        } else {
            target.listView.postDelayed(new LianXiRetryRunnable(LianXiRefreshListener.this), 500L);
        }
    }
}
