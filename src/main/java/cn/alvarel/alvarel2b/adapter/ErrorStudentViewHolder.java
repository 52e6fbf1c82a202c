/*
 * Keeps the name text view of one ErrorStudentAdapter cell in the cell's tag for reuse.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ErrorStudentViewHolder {
    final ErrorStudentAdapter adapter;

    TextView nameText;

    ErrorStudentViewHolder(ErrorStudentAdapter adapter) {
        this.adapter = adapter;
    }
}
