/*
 * Holds the name TextView of one class row, so a recycled row doesn't need findViewById again.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

class ClassViewHolder {
    final GradeExerciseClassAdapter adapter;
    TextView nameText;
    ClassViewHolder(GradeExerciseClassAdapter adapter) { this.adapter=adapter; }
    }
