/*
 * Adapts list item clicks to ActivityHeadClassEvaluate_, passing on only the position and dropping
 * the parent, view and row id.
 */
package cn.alvarel.alvarel2b.activity;

class EvaluateItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityHeadClassEvaluate_ activity;

    EvaluateItemClickListener(ActivityHeadClassEvaluate_ activity) {
        this.activity = activity;
    }

    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        activity.onItemClick(position);
    }

}
