/*
 * Caches the views of one feedback row, so FeedbackAdapter2 looks them up once per inflated row
 * and reuses them through the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class FeedbackHolder {
    RoundedImageView avatar;
    TextView name;
    TextView stuNo;
    ImageView image;
    TextView stage;
    TextView finishTime;
    // owning adapter
    final FeedbackAdapter2 adapter;

    FeedbackHolder(FeedbackAdapter2 adapter) {
        this.adapter = adapter;
    }

}
