/*
 * Opens the feedback detail screen for a tapped row, sending that row's event id under the key
 * "HeadTeacherFeedBackDetailsActivity.EVENT_ID".
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.HeadTeacherFeedBackDetailsActivity_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class HeadTeacherFeedBackItemClickListener implements AdapterView.OnItemClickListener {
    final HeadTeacherFeedBackFragment fragment;

    HeadTeacherFeedBackItemClickListener(HeadTeacherFeedBackFragment headTeacherFeedBackFragment) {
        fragment = headTeacherFeedBackFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CommonUtils.logWithTag("HeadTeacherFeedBackFragment", "position = " + i);
        int j = i - 1;
        // Positions are one ahead of feedbackItems: with 3 items, positions 1 to 3 map to indexes
        // 0 to 2, while position 0 or 4 fails this check and nothing opens.
        if (j >= 0 && j <= -1 + fragment.feedbackItems.size()) {
            HeadTeacherFeedBackDetailsActivity_.intentBuilder(fragment.getActivity()).extra("HeadTeacherFeedBackDetailsActivity.EVENT_ID", fragment.feedbackItems.get(j).getEvent_id()).start();
        }
    }
}
