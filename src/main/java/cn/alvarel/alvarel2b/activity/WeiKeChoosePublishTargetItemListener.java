/*
 * Keeps a single selection in WeiKe_ChoosePublishTargetActivity. Picking a row unchecks the
 * previous one, checks the new one, records its index, refreshes the adapter and submits at once.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;
import cn.alvarel.alvarel2b.model.ChooseWeiKeChengTiHaoModel;
import cn.alvarel.alvarel2b.model.MainModel;

class WeiKeChoosePublishTargetItemListener
    implements ItemSelectListener
{

    final WeiKe_ChoosePublishTargetActivity activity;

    WeiKeChoosePublishTargetItemListener(WeiKe_ChoosePublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Target type 100 selects from groupList (MainModel.RowEntity). Any other type uses
        // topicList (ChooseWeiKeChengTiHaoModel).
        if (100 == activity.targetType) {
            // The bounds check lets a negative or out-of-range selectedIndex skip the uncheck
            // instead of throwing. For example, index 5 with 3 groups skips it.
            if ((activity.selectedIndex < activity.groupList.size()) && (activity.selectedIndex >= 0)) {
                ((MainModel.RowEntity) activity.groupList.get(activity.selectedIndex)).setChecked(false);
            }
            ((MainModel.RowEntity) activity.groupList.get(position)).setChecked(true);
        } else {
            if ((activity.selectedIndex < activity.topicList.size()) && (activity.selectedIndex >= 0)) {
                ((ChooseWeiKeChengTiHaoModel) activity.topicList.get(activity.selectedIndex)).setIsChecked(false);
            }
            ((ChooseWeiKeChengTiHaoModel) activity.topicList.get(position)).setIsChecked(true);
        }
        // The index is updated only after both flags change, so the next tap finds the row to
        // uncheck.
        activity.selectedIndex = position;
        activity.adapter.notifyDataSetChanged();

        activity.submitSelection();
    }

}
