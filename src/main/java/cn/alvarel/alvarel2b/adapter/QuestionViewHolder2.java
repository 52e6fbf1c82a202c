/*
 * Caches a QuestionAnswerAdapter row's number label and its two option TextViews.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class QuestionViewHolder2 {

    TextView questionNum;
    TextView rightTv;
    TextView wrongTv;

}
