/*
 * Holds the name text view of one ErrorSelectAdapter cell, and is stored in the cell's tag for
 * reuse.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ErrorSelectViewHolder {
    final ErrorSelectAdapter adapter;

    TextView nameText;

    ErrorSelectViewHolder(ErrorSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
