/*
 * Caches a percentage row's title, item and percent texts.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

final class SportPercentViewHolder {
    TextView titleText;
    TextView projectText;
    TextView percentText;
}
