/*
 * Caches the six views of one feedback row, kept as the row's tag by FeedbackAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class FeedbackViewHolder2 {
    RoundedImageView avatar;
    TextView name;
    TextView studentNo;
    TextView minutes;
    ImageView statusImage;
    TextView stageText;

    FeedbackViewHolder2(FeedbackAdapter adapter) {
    }
}
