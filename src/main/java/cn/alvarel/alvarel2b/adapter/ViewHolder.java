package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

/**
 * Plain holder for the views of one feedback row, filled in after the row is inflated.
 */
public class ViewHolder {
    RoundedImageView avatarView;
    TextView nameView;
    TextView contentView;
    TextView countView;
    TextView dateView;
    LinearLayout imageLayout;
    TextView titleView;
    TextView recommendView;
    RelativeLayout bottomLayout;
}
