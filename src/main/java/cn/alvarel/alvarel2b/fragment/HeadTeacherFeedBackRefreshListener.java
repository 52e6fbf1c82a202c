/*
 * Pages the feedback list with the fragment's lastId cursor. Pulling down empties feedbackItems,
 * resets lastId to 0 and reloads. Pulling up loads the next page, except when lastId is -1: then
 * it shows the no-data toast and closes the indicator one second later without sending a request.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ListView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadTeacherFeedBackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HeadTeacherFeedBackFragment fragment;

    HeadTeacherFeedBackRefreshListener(HeadTeacherFeedBackFragment headTeacherFeedBackFragment) {
        fragment = headTeacherFeedBackFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.feedbackItems.clear();
        fragment.lastId = 0;
        fragment.loadFeedbacks();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // -1 marks that nothing more can be loaded
        if (fragment.lastId == -1) {
            fragment.pullListView.postDelayed(new HeadTeacherFeedBackLoadCompleteTask(this), 1000L);
            fragment.showToast(fragment.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
            return;
        }
        fragment.loadFeedbacks();
    }
}
