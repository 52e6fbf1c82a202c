/*
 * Handles a tap on a class row in KeTangPublishActivity, tracking the last tapped row in
 * selectedIndex and unchecking the previous selection before toggling a new row.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.ItemSelectListener;

class ClassItemClickListener extends java.lang.Object implements ItemSelectListener {
    final KeTangPublishActivity activity;

    ClassItemClickListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the selected row again only flips its check and leaves selectedIndex unchanged.
        if (activity.selectedIndex == position) {
            activity.classes.get(position).setIsChecked(!activity.classes.get(position).isChecked());
            activity.classAdapter.notifyDataSetChanged();
        } else {
            // A negative selectedIndex means there is no earlier selection to clear; for example,
            // -1 goes straight to toggling the tapped row.
            if (activity.selectedIndex >= 0) {
                activity.classes.get(activity.selectedIndex).setIsChecked(false);
            }
            activity.classes.get(position).setIsChecked((!activity.classes.get(position).isChecked()));
            activity.selectedIndex = position;
            activity.classAdapter.notifyDataSetChanged();
        }
    }

}
