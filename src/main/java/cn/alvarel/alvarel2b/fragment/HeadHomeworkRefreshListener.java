/*
 * Pages the homework list with the fragment's lastDate cursor. Pulling down clears loadedHomework,
 * resets lastDate to "0" and requests again. Pulling up requests the next page unless lastDate is
 * "-1".
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadHomeworkRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HeadHomeworkFragment fragment;

    HeadHomeworkRefreshListener(HeadHomeworkFragment headHomeworkFragment) {
        fragment = headHomeworkFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadedHomework.clear();
        // The adapter can be null, so the emptied list is only announced when one exists.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.lastDate = "0";
        fragment.requestHomework();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // "-1" marks that nothing more can be loaded; only close the indicator
        if ("-1".equals(fragment.lastDate)) {
            // No request is sent here; the indicator is closed by a task posted 1000 ms later.
            fragment.listView.postDelayed(new HeadHomeworkLoadCompleteTask(this), 1000L);
            return;
        }
        fragment.requestHomework();
    }
}
