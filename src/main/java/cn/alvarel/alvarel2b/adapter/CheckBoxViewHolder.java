/*
 * Caches a row's CheckBox together with the CheckableListAdapter it belongs to, for view reuse.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.CheckBox;

//ViewHolder中重用视图组件

class CheckBoxViewHolder {
    final CheckableListAdapter adapter;
    CheckBox checkBox;

    CheckBoxViewHolder(CheckableListAdapter adapter) {
        this.adapter = adapter;
    }

}
