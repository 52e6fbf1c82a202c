/*
 * Holds a row's two icon views and its title text, for reuse when rows are recycled.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GenericViewHolder {
    ImageView iconView;
    ImageView secondIconView;
    TextView titleText;
}
