/*
 * Sets the answer of the panduanQuestions entry at the clicked position to "1" and refreshes its
 * adapter so the row redraws.
 */
package cn.alvarel.alvarel2b.activity;

class AnswerOneListener implements cn.alvarel.alvarel2b.adapter.OnRightClickListener {
    final ExerciseSetKnowledgeActivity activity;
    AnswerOneListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onRightClick(int position) {
        activity.panduanQuestions.get(position).setAns("1");
        activity.panduanAdapter.notifyDataSetChanged();
    }
}
