/*
 * Click handler bound to one question row's answer view; on a tap it passes that row's position to
 * the adapter's answer callback.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final int position;

    AnswerClickListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.answerClickListener.onAnswerClick(position);
    }
}
