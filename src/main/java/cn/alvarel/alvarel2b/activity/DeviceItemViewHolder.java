/*
 * Caches the name TextView of one inflated device row, kept as that row's tag.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

class DeviceItemViewHolder {
    TextView nameView;
}
