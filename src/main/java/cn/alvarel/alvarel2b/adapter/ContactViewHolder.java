/*
 * Caches one contact row's name, index-letter and avatar views, so a recycled row needs no
 * repeated findViewById.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

final class ContactViewHolder {
    TextView titleText;
    TextView catalogText;//首字母
    RoundedImageView avatarView;
}
