/*
 * Holds the title and percent bar views of one quality row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.PercentView;

class SportGradeNormalHolder {
    TextView title;
    PercentView percentView;
}
