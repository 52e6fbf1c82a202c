/*
 * Caches the views of one row so HeadHomeworkAdapter looks them up once per inflated row and
 * reuses them through the row's tag; the grids and RelativeLayout containers pair by section:
 * praise, criticism and unfinished.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class HomeworkViewHolder {
    TextView tvWeek;
    TextView tvDay;
    TextView tvMonth;
    TextView mTvSubjectAnswerQK;
    TextView mTvNotJudge;
    LinearLayout mLayoutSituation;
    ScrollLessGridView praiseNameGridView;
    ScrollLessGridView criticismNameGridView;
    ScrollLessGridView unfinishNameGridView;
    RelativeLayout rlPraise;
    RelativeLayout rlCriticism;
    RelativeLayout rlUnfinish;
}
