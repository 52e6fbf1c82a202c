/*
 * Handles a tap on a question row's plus button. It raises that item's option count by one and
 * replaces its option map with one empty entry per letter. It then clears the chosen answer and
 * redraws the list through the adapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.activity.ExerciseSetKnowledgeActivity;

import java.util.HashMap;

class IncreaseOptionListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final int position;

    IncreaseOptionListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int addNum = Integer.valueOf(adapter.items.get(position).getAnswerNum());
        // Eight is the upper bound: a count of 7 becomes 8, but a count of 8 only shows a toast.
        if (addNum >= 8) {
            adapter.showToast("至多设置8个");
        } else {
            adapter.items.get(position).setAnswerNum((addNum + 1) + "");

            int answerNum = Integer.parseInt(adapter.items.get(position).getAnswerNum());
            HashMap<String, String> ins = new HashMap<>();
            // The count read back here selects how many letters from the activity's table become
            // keys. For example, 5 options give five keys.
            for (int i = 0; i < answerNum; i++) {
                ins.put(ExerciseSetKnowledgeActivity.optionLetters[i], "");
            }
            adapter.items.get(position).setOption(ins);
            // The stored answer is reset because it was chosen against the previous set of
            // options.
            adapter.clearAnswer(position);
            adapter.notifyDataSetChanged();
        }
    }

}
