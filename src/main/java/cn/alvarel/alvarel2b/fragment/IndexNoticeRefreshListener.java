/*
 * Pages notices from pull gestures. Pulling down restarts at page 1. Pulling up advances the page
 * while it is below the pagination total, and otherwise calls refreshDelayed.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IndexNoticeRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final IndexFragment target;

    final IndexNoticeResponse response;

    IndexNoticeRefreshListener(IndexFragment target, IndexNoticeResponse response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        target.page = 1;
        target.loadNotices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (response.getPagination() != null) {
            // The total is parsed from a string. With total "3", page 2 moves to page 3 and loads
            // more, while page 3 stops. The response read here is the one captured at
            // construction.
            if (target.page < Integer.parseInt(response.getPagination().getTotal())) {
                target.page++;
                target.loadMoreNotices();
            } else {
                target.refreshDelayed();
            }
        } else {
            target.refreshDelayed();
        }
    }
}
