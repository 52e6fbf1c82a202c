/*
 * Caches one row's views for reuse on recycled rows; the fields have no access modifier, so only
 * classes in this package can read or set them.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

public class ViewHolder {
    RoundedImageView iconView;
    TextView stuContentView;
    TextView parentFeedbackView;
    TextView timeView;
    TextView titleView;
    TextView recommendView;
    TextView deleteView;
    LinearLayout imgLayout;
    RelativeLayout bottomLayout;
}
