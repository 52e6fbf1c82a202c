/*
 * Pages the class list by an offset in the fragment's perPage field, moving in steps of 8. Pulling
 * down resets perPage to 0, clears all three cached lists and calls loadClasses(1). Pulling up
 * sets loadingMore and adds 8 before calling loadClasses(2), so two pull-ups from a fresh list
 * give perPage 16.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadKeTangRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HeadKeTangFragment fragment;

    HeadKeTangRefreshListener(HeadKeTangFragment headKeTangFragment) {
        fragment = headKeTangFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadingMore = false;
        fragment.perPage = 0;
        fragment.allClasses.clear();
        fragment.responseClasses.clear();
        fragment.dataList.clear();
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.loadClasses(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadingMore = true;
        fragment.perPage = 8 + fragment.perPage;
        fragment.loadClasses(2);
    }
}
