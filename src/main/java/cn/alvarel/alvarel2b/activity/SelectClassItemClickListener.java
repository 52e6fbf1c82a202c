/*
 * Toggles class rows in LianXiSelectClassesActivity. Checking a row clears every row from a
 * different course_id, so only rows of the same course stay checked alongside it.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.AdapterView;

class SelectClassItemClickListener extends java.lang.Object implements AdapterView.OnItemClickListener {
    final LianXiSelectClassesActivity activity;

    SelectClassItemClickListener(LianXiSelectClassesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        String course_id = activity.classItems.get(position).getCourse_id();
        // Tapping a checked row simply unchecks it and leaves every other row alone.
        if (activity.classItems.get(position).isChecked()) {
            activity.classItems.get(position).setIsChecked(false);
        } else {
            for (int i = 0; i < activity.classItems.size(); i++) {
                // For example, with rows A1, A2 and B1 in courses A, A and B, tapping A2 clears
                // only B1 and leaves A1 as it was.
                if (!activity.classItems.get(i).getCourse_id().equals(course_id)) {
                    activity.classItems.get(i).setIsChecked(false);
                }
            }
            activity.classItems.get(position).setIsChecked(true);
        }
        activity.adapter.notifyDataSetChanged();
    }

}
