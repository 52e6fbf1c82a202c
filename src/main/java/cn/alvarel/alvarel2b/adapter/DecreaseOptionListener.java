/*
 * Handles a tap on a question row's minus button. It lowers that item's option count by one and
 * rebuilds its option map with one empty entry per letter. It then clears the item's chosen answer
 * and asks the adapter to redraw every row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.activity.ExerciseSetKnowledgeActivity;

import java.util.HashMap;

class DecreaseOptionListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final int position;

    DecreaseOptionListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int decreNum = Integer.valueOf(adapter.items.get(position).getAnswerNum());
        // Counts below 3 are refused so that at least two options remain: a count of 3 becomes 2,
        // but a count of 2 only shows a toast.
        if (decreNum < 3) {
            adapter.showToast("至少设置2个");
        } else {
            adapter.items.get(position).setAnswerNum((decreNum - 1) + "");

            int answerNum = Integer.parseInt(adapter.items.get(position).getAnswerNum());
            HashMap<String, String> ins = new HashMap<>();
            // Keys are the first answerNum entries of the activity's letter table, so a count of 2
            // gives two keys with empty values.
            for (int i = 0; i < answerNum; i++) {
                ins.put(ExerciseSetKnowledgeActivity.optionLetters[i], "");
            }
            adapter.items.get(position).setOption(ins);
            // The answer picked for the old option set is dropped once the options are rebuilt.
            adapter.clearAnswer(position);
            adapter.notifyDataSetChanged();
        }
    }
}
