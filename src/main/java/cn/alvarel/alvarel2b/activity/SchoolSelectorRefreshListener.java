/*
 * Drives the pull-up action of the school list; pull-down does nothing.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SchoolSelectorRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
   final SchoolSelectorActivity activity;

   SchoolSelectorRefreshListener(SchoolSelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Every pull-up raises selectedIndex. Above 7, regions are loaded; otherwise the spinner is
      // closed after 200 ms so the list does not stay refreshing. For example, a pull from 7 makes
      // 8 and calls loadRegions.
      ++this.activity.selectedIndex;
      if(this.activity.selectedIndex > 7) {
         this.activity.loadRegions();
      } else {
         this.activity.schoolListView.postDelayed(new SchoolSelectorDelayedRefresh(this), 200L);
      }

   }
}
