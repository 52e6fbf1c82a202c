/*
 * Caches the text view of a name row for AnswerWrongMemberAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class NameViewHolder {
    final AnswerWrongMemberAdapter adapter;
    TextView textView;

    NameViewHolder(AnswerWrongMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
