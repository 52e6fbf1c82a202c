/*
 * Caches an answer row's text and its check icon.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RightAnswerViewHolder {
    TextView answerText;
    ImageView checkedIcon;
}
