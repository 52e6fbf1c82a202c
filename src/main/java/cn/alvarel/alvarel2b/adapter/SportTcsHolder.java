/*
 * Holds the six text views of one specialty student row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SportTcsHolder {
    TextView level;
    TextView id;
    TextView name;
    TextView className;
    TextView count;
    TextView score;
}
