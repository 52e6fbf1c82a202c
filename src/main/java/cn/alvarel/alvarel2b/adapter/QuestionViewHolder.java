/*
 * Caches a question row's number, option-count and answer texts and its minus and plus buttons.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionViewHolder {
    TextView questionNumText;
    TextView optionNumText;
    TextView rightAnswerText;
    public ImageView minusView;
    public ImageView addView;
}
