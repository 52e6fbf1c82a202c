/*
 * Sets the answer of the panduanQuestions entry at the clicked position to "0" and refreshes its
 * adapter so the row redraws.
 */
package cn.alvarel.alvarel2b.activity;

class ResetAnswerZeroListener implements cn.alvarel.alvarel2b.adapter.OnWrongClickListener {
    final ExerciseSetKnowledgeActivity activity;
    ResetAnswerZeroListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onWrongClick(int position) {
        activity.panduanQuestions.get(position).setAns("0");
        activity.panduanAdapter.notifyDataSetChanged();
    }
}
