/*
 * Caches a class row's check box so that rebinding skips view lookups.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.CheckBox;

class ClassesViewHolder {
    final ClassListAdapter adapter;
    CheckBox checkBox;

    ClassesViewHolder(ClassListAdapter adapter) {
        this.adapter = adapter;
    }
}
