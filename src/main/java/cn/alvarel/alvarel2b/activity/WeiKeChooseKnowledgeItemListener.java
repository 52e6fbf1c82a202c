/*
 * Toggles a knowledge item in WeiKe_ChooseKnowledgeActivity. The tapped entry in allKnowledgeList
 * flips its checked flag and is removed from or added to selectedKnowledgeList, then both flow
 * layouts refresh.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

import cn.alvarel.alvarel2b.model.AllXueKeModel;
import cn.alvarel.alvarel2b.widget.OnItemClickCallback;

class WeiKeChooseKnowledgeItemListener
    implements OnItemClickCallback
{

    final WeiKe_ChooseKnowledgeActivity activity;

    WeiKeChooseKnowledgeItemListener(WeiKe_ChooseKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (((AllXueKeModel) activity.allKnowledgeList.get(position)).isChecked()) {
            ((AllXueKeModel) activity.allKnowledgeList.get(position)).setChecked(false);
            String title = ((AllXueKeModel) activity.allKnowledgeList.get(position)).getTitle();
            // Removal matches by title rather than identity and stops at the first hit. If two
            // selected items share a title, only the first is removed.
            for (int i = 0; i < activity.selectedKnowledgeList.size(); i++)
                if (title.equals(((AllXueKeModel) activity.selectedKnowledgeList.get(i)).getTitle())) {
                    activity.selectedKnowledgeList.remove(i);
                    break;
                }
        } else {
            ((AllXueKeModel) activity.allKnowledgeList.get(position)).setChecked(true);
            // The same object is added, so its checked flag is shared between both lists.
            activity.selectedKnowledgeList.add(activity.allKnowledgeList.get(position));
        }
        // Both layouts refresh so an item appears checked in one and listed in the other.
        activity.unchosenFlowLayout.refresh();
        activity.chosenFlowLayout.refresh();
    }

}
