/*
 * Keeps a single checked entry in the activity's subjects list. It unchecks the previous entry,
 * checks the new one, records it in subjectPosition and refreshes subjectAdapter.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;

class StageSelectListener implements ItemSelectListener {

    final WeiKe_XueKeXueDuanActivity activity;

    StageSelectListener(WeiKe_XueKeXueDuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Selecting the current entry again changes nothing.
        if (activity.subjectPosition == position)
            return;

        // Only the old index is range checked, so a start value such as -1 unchecks nothing.
        if (activity.subjectPosition >= 0 && activity.subjectPosition < activity.subjects.size())
            activity.subjects.get(activity.subjectPosition).setCkecked(false);

        activity.subjects.get(position).setCkecked(true);
        activity.subjectPosition = position;
        activity.subjectAdapter.notifyDataSetChanged();
    }
}
