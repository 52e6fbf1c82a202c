/*
 * Handles picks in the knowledge-point popup of MyWeiKeChengActivity. It moves the check mark,
 * updates the label, closes the popup and reloads videos with the chosen knowledge filter.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.SelectionListener;

class MyWeiKeChengSubjectSelectListener implements SelectionListener {

  private final MyWeiKeChengActivity activity;

  MyWeiKeChengSubjectSelectListener(final MyWeiKeChengActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClearSelection() {
    // On clearing, resetArrows is called with 2; the subject popup's listener uses 1.
    activity.resetArrows(2);
  }

  @Override
  public void onItemSelected(final int position) {
    // The guard skips unchecking when topicIndex is outside the current list, for example after
    // knowledgePoints was rebuilt with fewer items.
    if (activity.topicIndex >= 0 && activity.topicIndex < activity.knowledgePoints.size()) {
      activity.knowledgePoints.get(activity.topicIndex).setChecked(false);
    }
    activity.setLabel(activity.knowledgeName, activity.knowledgePoints.get(position).getTitle());
    activity.knowledgePoints.get(position).setChecked(true);
    activity.topicIndex = position;
    activity.knowledgePopup.getAdapter().notifyDataSetChanged();
    activity.knowledgePopup.dismiss();
    // Index 0 is the "all" entry, so it clears the filter instead of using its title. Both
    // branches reload in mode 300, which replaces the list.
    if (position != 0) {
      activity.knowledgePointFilter = activity.knowledgePoints.get(position).getTitle();
      activity.loadVideos(300);
    } else {
      activity.knowledgePointFilter = "";
      activity.loadVideos(300);
    }
  }
}
