/*
 * Click handler bound to one question row's option-count view; on a tap it passes that row's
 * position to the adapter's option callback.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final int position;

    OptionClickListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.optionClickListener.onOptionClick(position);
    }
}
