/*
 * Drives paging of the grading list. Pulling down resets the fragment's page to 1 and reloads.
 * Pulling up asks for the next page until the pagination's current page reaches its total. Each
 * request goes through the fragment's loadData with a mode code.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PractiseDetailsPiGaiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final PractiseDetailsPiGaiFragment fragment;

  PractiseDetailsPiGaiRefreshListener(PractiseDetailsPiGaiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.page = 1;
    // 2: reload from the first page
    fragment.loadData(2);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Before the first load lists is null, so pulling up does nothing here and nothing ends the
    // refresh.
    if (fragment.lists != null) {
      int current = fragment.pagination.getCurrent();
      // For example, current 3 of total 3 posts the no-more-data message after 500 ms, while
      // current 2 of 3 sets page 3 and loads it.
      if (current >= fragment.pagination.getToatl()) {
        fragment.handler.postDelayed(new NoMoreDataRunnable(this), 500);
      } else {
        fragment.page = current + 1;
        // 3: load the next page
        fragment.loadData(3);
      }
    }
  }
}
