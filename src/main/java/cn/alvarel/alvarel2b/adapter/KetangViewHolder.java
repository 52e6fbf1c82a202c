/*
 * Caches one row's views for HeadKetangAdapter, filled once after inflation and read back from the
 * tag on reuse; the grids and containers pair by section: good, wrong and unfinished.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class KetangViewHolder {
    TextView tvWeek;
    TextView tvDay;
    TextView tvMonth;
    TextView mTvSubjectAnswerQK;
    TextView mTvNotJudge;
    LinearLayout mLayoutSituation;
    ScrollLessGridView goodNameGridView;
    ScrollLessGridView wrongNameGridView;
    ScrollLessGridView unfinishedNameGridView;
    RelativeLayout rlGood;
    RelativeLayout rlWrong;
    RelativeLayout rlUnfinished;
}
