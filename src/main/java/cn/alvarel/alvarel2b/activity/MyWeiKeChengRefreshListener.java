package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshLayout;
import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshListener;

/**
 * Maps pull gestures on the MaterialRefreshLayout of MyWeiKeChengActivity to loadVideos modes: a
 * pull-down refresh sends 100 and load-more sends 200. The list reply handler interprets these
 * codes.
 */
class MyWeiKeChengRefreshListener extends MaterialRefreshListener {

  private final MyWeiKeChengActivity activity;

  MyWeiKeChengRefreshListener(final MyWeiKeChengActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
    activity.loadVideos(100);
  }

  @Override
  public void onLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
    // The base onLoadMore runs first, then the next page is requested in append mode.
    super.onLoadMore(materialRefreshLayout);
    activity.loadVideos(200);
  }
}
