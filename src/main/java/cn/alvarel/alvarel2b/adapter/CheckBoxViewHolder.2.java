package cn.alvarel.alvarel2b.adapter;

import android.widget.CheckBox;

/**
 * Holds a class row's checkbox so recycled rows reuse it.
 */
class CheckBoxViewHolder {
    final CheckableListAdapter adapter;
    CheckBox checkBox;
    public CheckBoxViewHolder(CheckableListAdapter adapter) {
        this.adapter = adapter;
    }
}
