/*
 * Maps the list's two refresh gestures to page loads. Pulling down uses load mode 2 and pulling up
 * uses mode 3, and each passes its mode to reloadPage.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BeiKeZuZhangPractisePullToRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
  final BeiKeZuZhangPractiseActivity activity;

  BeiKeZuZhangPractisePullToRefreshListener(BeiKeZuZhangPractiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // lastIdValue is reset to 0 only before the mode-2 reload; the mode-3 load below keeps its
    // current value.
    activity.lastIdValue = 0;
    BeiKeZuZhangPractiseActivity.reloadPage(activity, 2);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    BeiKeZuZhangPractiseActivity.reloadPage(activity, 3);
  }
}
