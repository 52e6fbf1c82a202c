/*
 * Caches the single text view of a grid cell.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class GridViewHolder {

    TextView textView;
}
