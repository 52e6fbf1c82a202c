/*
 * Caches the single text view of a grade grid cell and the adapter that created it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class GradeGridHolder {
    TextView text;

    final GradeGridAdapter adapter;

    GradeGridHolder(GradeGridAdapter adapter) {
        this.adapter = adapter;
    }
}
