/*
 * Keeps the title view of a group header in HeadActExpandAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class GroupViewHolder {
    final HeadActExpandAdapter adapter;
    TextView title;

    GroupViewHolder(HeadActExpandAdapter adapter) {
        this.adapter = adapter;
    }
}
