/*
 * Holds the text view of one ErrorStateAdapter cell so that recycled cells skip the lookup.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ErrorStateViewHolder {
    TextView gridItemText;
}
