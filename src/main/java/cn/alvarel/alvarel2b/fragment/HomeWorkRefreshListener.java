/*
 * Drives homework paging from pull gestures. Pulling down resets the paging cursor lastId and
 * clears the items before reloading from the start. Pulling up loads more unless lastId is "-1".
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeWorkRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final HomeWorkListFragment target;

    HomeWorkRefreshListener(HomeWorkListFragment target) {
        this.target = target;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        target.lastId = "";
        target.homeworkItems.clear();
        // The adapter may still be null, so it is only notified when set.
        if (target.homeworkAdapter != null) {
            target.homeworkAdapter.notifyDataSetChanged();
        }
        target.requestHomework();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // lastId "-1" marks that no further pages remain, so no request is made and only the
        // refresh spinner is closed, after 500 ms.
        if ("-1".equals(target.lastId)) {
            target.expandableListView.postDelayed(new HomeWorkDelayedRefreshRunnable(HomeWorkRefreshListener.this), 500L);
        } else {
            target.requestHomework();
        }
    }
}
