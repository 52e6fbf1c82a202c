/*
 * Connects the pull-to-refresh layout to the fragment's loader. A pull-down calls loadCourses(100)
 * and a load-more calls loadCourses(200). WeiKeChengListResponseHandler reads these same codes to
 * decide whether to clear the list and which indicator to finish.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshLayout;
import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshListener;

/**
 * 下拉刷新与上拉加载
 *
 */

class WeiKeChengRefreshListener extends MaterialRefreshListener {
    final My_WeiKeChengListFragment fragment;

    WeiKeChengRefreshListener(My_WeiKeChengListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        fragment.loadCourses(100);
    }

    @Override
    public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onLoadMore(materialRefreshLayout);
        fragment.loadCourses(200);
    }
}
