/*
 * Caches the class name and total time views of one finish-time row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ClassFinishTimeViewHolder {
    TextView className;
    TextView totalTime;

    ClassFinishTimeViewHolder(ClassFinishTimeAdapter adapter) {
    }
}
