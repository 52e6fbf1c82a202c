/*
 * Holds the name view of one row for SportMainGradeAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SportMainGradeHolder {
    TextView name;
}
