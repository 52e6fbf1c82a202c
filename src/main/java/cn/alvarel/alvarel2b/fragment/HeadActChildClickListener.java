/*
 * Opens the feedback detail screen when a child of the first group in HeadActShowFragment's
 * expandable list is tapped. Children of other groups do nothing.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.activity.HeadTeacherFeedBackDetailsActivity_;
import cn.alvarel.alvarel2b.model.HeadActFeedbackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class HeadActChildClickListener implements
        ExpandableListView.OnChildClickListener {

    final HeadActShowFragment fragment;

    HeadActChildClickListener(HeadActShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Only group 0 maps to feedbacks, with childPosition indexing fragment.feedbacks. The
        // event id string is parsed to an int for the extra, so a non-numeric id throws
        // NumberFormatException.
        if (groupPosition == 0) {
            CommonUtils.logWithTag(
                    "show fragment",
                    "eventId = "
                            + ((HeadActFeedbackModel) fragment.feedbacks.get(childPosition)).getEvent_id());
            HeadTeacherFeedBackDetailsActivity_
                    .intentBuilder(fragment.getActivity())
                    .extra("HeadTeacherFeedBackDetailsActivity.EVENT_ID",
                            Integer.parseInt(((HeadActFeedbackModel) fragment.feedbacks
                                    .get(childPosition)).getEvent_id())).start();
            // Returning false leaves the click unconsumed after the activity starts. Returning
            // true for other groups marks their clicks as handled with no action.
            return false;
        } else {
            return true;
        }
    }
}
