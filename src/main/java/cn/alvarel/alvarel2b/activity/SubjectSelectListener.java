/*
 * Keeps a single checked entry in the activity's stages list. It unchecks the previous entry,
 * checks the new one, records it in stagePosition and refreshes stageAdapter.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;

class SubjectSelectListener implements ItemSelectListener {

    final WeiKe_XueKeXueDuanActivity activity;

    SubjectSelectListener(WeiKe_XueKeXueDuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Selecting the current entry again changes nothing.
        if (activity.stagePosition == position) {
            return;
        }

        // Only the old index is range checked, so a start value such as -1 unchecks nothing.
        if (activity.stagePosition >= 0 && activity.stagePosition < activity.stages.size()) {
            activity.stages.get(activity.stagePosition).setCkecked(false);
        }

        activity.stages.get(position).setCkecked(true);
        activity.stagePosition = position;
        activity.stageAdapter.notifyDataSetChanged();
    }
}
