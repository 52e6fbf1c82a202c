/*
 * Drives paging of the evaluation list. Pulling down resets the paging cursor and the list and
 * then reloads. Pulling up loads the next page unless the cursor holds the end marker. The cursor,
 * list, adapter and list view are shared fields on the activity that loadEvaluateList also uses.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**  作为ActivityHeadClassEvaluate中listview的监听器 */
class EvaluateRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActivityHeadClassEvaluate activity;

    EvaluateRefreshListener(ActivityHeadClassEvaluate activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cursor 0 and an empty, redrawn list are the starting state that loadEvaluateList works
        // from on a fresh pull.
        activity.lastId = 0;
        activity.evaluateList.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadEvaluateList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A lastId of -1 is treated as the end marker: no request is sent, and a runnable closes
        // the spinner after 500 ms.
        if (activity.lastId == -1)
            activity.listView.postDelayed(new EvaluateLoadRunnable(this), 500);
        else
            activity.loadEvaluateList();
    }
}
