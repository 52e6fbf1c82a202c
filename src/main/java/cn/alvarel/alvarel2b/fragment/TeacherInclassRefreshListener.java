/*
 * Pages the fragment's class list through pull-to-refresh, with perPage as a counter that starts
 * at 0 and grows by 5.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeacherInclassRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
   final TeacherInclassFragment fragment;

   TeacherInclassRefreshListener(TeacherInclassFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
      // A pull-down clears the rows on screen, resets perPage to 0 and sets isLoading false before
      // reloading.
      fragment.perPage = 0;
      fragment.groups.clear();
      if (fragment.adapter != null) {
         fragment.adapter.notifyDataSetChanged();
      }
      fragment.isLoading = false;
      fragment.loadClasses();
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
      // Each pull-up adds 5 and sets isLoading, so two pull-ups after a refresh leave perPage at
      // 10.
      fragment.perPage += 5;
      fragment.isLoading = true;
      fragment.loadClasses();
   }
}
