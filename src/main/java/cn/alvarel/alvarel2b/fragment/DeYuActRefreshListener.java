/*
 * Drives paging for the fragment's pull-to-refresh list: pulling down restarts from scratch,
 * pulling up fetches more.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DeYuActRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
   final DeYuActMainFeagment fragment;

   DeYuActRefreshListener(DeYuActMainFeagment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Resetting lastId and items and notifying the adapter before reloading keeps stale rows off
      // screen while the first page loads.
      fragment.lastId = "";
      fragment.items.clear();
      if (fragment.adapter != null) {
         fragment.adapter.notifyDataSetChanged();
      }
      fragment.loadList();
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // lastId and items stay as they are, so loadList continues from the current state.
      fragment.loadList();
   }
}
