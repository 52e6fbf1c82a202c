package cn.alvarel.alvarel2b.widget.pulltorefresh;

/**
 * Pull-down refresh and, when enabled, pull-up load-more of a MaterialRefreshLayout.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Does nothing by default; override it only when load-more is enabled.
     */
    public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
