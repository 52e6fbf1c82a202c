/*
 * Toggles the tapped class in the expandable class list and keeps its group's checkbox in step:
 * the group ends up checked only when every class under it is checked.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.ExpandableListView;

class BeiKeZuZhangLianXiSelectClassesChildClickListener implements ExpandableListView.OnChildClickListener {
  final BeiKeZuZhangLianXiSelextClassesActivity activity;

  BeiKeZuZhangLianXiSelectClassesChildClickListener(BeiKeZuZhangLianXiSelextClassesActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    // The child's flag is flipped first so that the scan below sees the new state.
    activity.classesModel.getList().get(groupPosition).getClass_info().get(childPosition).setIsChecked(!activity.classesModel.getList().get(groupPosition).getClass_info().get(childPosition).isChecked());

    int classSize = activity.classesModel.getList().get(groupPosition).getClass_info().size();
    int classSelectCount = 0;
    // The scan stops at the first unchecked class, so classSelectCount reaches classSize only when
    // all are checked; e.g. three classes with the second unchecked leave the count at 1 and the
    // group unchecked.
    for (int j = 0; j < classSize; j++) {
      if (!activity.classesModel.getList().get(groupPosition).getClass_info().get(j).isChecked()) {
        activity.classesModel.getList().get(groupPosition).setIsChecked(false);
        break;
      } else {
        classSelectCount++;
      }
    }

    if (classSelectCount == classSize) {
      activity.classesModel.getList().get(groupPosition).setIsChecked(true);
    }

    activity.classesAdapter.notifyDataSetChanged();
    // Returning true reports the click as handled.
    return true;
  }
}
