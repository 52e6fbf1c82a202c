/*
 * Ends the school list's pull-to-refresh spinner, reaching the activity through the refresh
 * listener that posts this with a delay.
 */
package cn.alvarel.alvarel2b.activity;

class SchoolSelectorDelayedRefresh implements Runnable {
   final SchoolSelectorRefreshListener listener;

   SchoolSelectorDelayedRefresh(SchoolSelectorRefreshListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.activity.schoolListView.onRefreshComplete();
   }
}
