/*
 * Caches the text view of one SubjectGradeAdapter cell and that adapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class GradeTextHolder {
    TextView text;

    final SubjectGradeAdapter adapter;

    GradeTextHolder(SubjectGradeAdapter adapter) {
        this.adapter = adapter;
    }
}
