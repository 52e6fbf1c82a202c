/*
 * Holds the views of one feedback row; imageLayout is the container that HeadActExpandAdapter
 * clears and refills with up to four photos.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class FeedbackViewHolder {
    final HeadActExpandAdapter adapter;
    RoundedImageView avatar;
    TextView name;
    TextView date;
    TextView parentFeedback;
    TextView studentFeedback;
    LinearLayout imageLayout;

    FeedbackViewHolder(HeadActExpandAdapter adapter) {
        this.adapter = adapter;
    }
}
