/*
 * Caches an exam row's name, average, rank, score and stage views.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ExamHolder {
    TextView examNameView;
    TextView classAverageView;
    TextView classRankView;
    TextView scoreView;
    TextView stageView;
}
