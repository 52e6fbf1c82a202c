/*
 * Caches one row's name, score, level, class rank and grade rank views.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SubjectHolder2 {
    TextView nameView;
    TextView scoreView;
    TextView levelView;
    TextView classRankView;
    TextView gradeRankView;
}
