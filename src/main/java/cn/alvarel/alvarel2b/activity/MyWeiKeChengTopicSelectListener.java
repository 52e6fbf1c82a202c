package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.SelectionListener;

/**
 * Handles picks in the subject popup of MyWeiKeChengActivity. It moves the check mark, updates the
 * label, sets or clears the subject filter, reloads videos and rebuilds the knowledge-point
 * choices for the new subject.
 */
class MyWeiKeChengTopicSelectListener implements SelectionListener {

  private final MyWeiKeChengActivity activity;

  MyWeiKeChengTopicSelectListener(final MyWeiKeChengActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClearSelection() {
    // On clearing, resetArrows is called with 1; the knowledge popup's listener uses 2.
    activity.resetArrows(1);
  }

  @Override
  public void onItemSelected(final int position) {
    // videoCount holds the index of the checked subject here. The bounds check skips the uncheck
    // when it does not point into the list.
    if (activity.videoCount >= 0 && activity.videoCount < activity.topicModel.getList().size()) {
      activity.topicModel.getList().get(activity.videoCount).setChecked(false);
    }
    activity.topicModel.getList().get(position).setChecked(true);
    activity.setLabel(activity.subjectName, activity.topicModel.getList().get(position).getGradeSubject());
    activity.videoCount = position;
    activity.topicPopup.getAdapter().notifyDataSetChanged();
    activity.topicPopup.dismiss();
    // Old knowledge points are dropped because they belong to the previous subject;
    // updateKnowledgePoints refills them at the end.
    activity.knowledgePoints.clear();
    // A new subject always resets the knowledge filter. Position 0 is the inserted "all subjects"
    // entry and clears both filters. Example: picking position 2 filters by that entry's
    // gradeSubject with no knowledge filter.
    if (position != 0) {
      activity.gradeSubjectFilter = activity.topicModel.getList().get(position).getGradeSubject();
      activity.knowledgePointFilter = "";
      activity.loadVideos(300);
    } else {
      activity.knowledgePointFilter = "";
      activity.gradeSubjectFilter = "";
      activity.loadVideos(300);
    }
    activity.updateKnowledgePoints(position);
  }
}
