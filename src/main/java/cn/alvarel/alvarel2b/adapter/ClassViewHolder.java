/*
 * Holds the name TextView of one ClassListAdapter2 row, stored as its tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ClassViewHolder {

    TextView nameTv;

}
