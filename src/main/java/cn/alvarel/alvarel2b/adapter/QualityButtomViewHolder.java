/*
 * Holds a row's single label so SportQualityButtomAdapter can reuse it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class QualityButtomViewHolder {
    TextView textView;
}
