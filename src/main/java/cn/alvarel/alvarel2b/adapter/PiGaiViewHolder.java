/*
 * Caches the views of one student row in PractiseDetailsPiGaiAdapter: avatar, name, student
 * number, time used, score rate, state label, and the error grid with its bottom panel. The panel
 * is shown only when the student has error entries.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class PiGaiViewHolder {
    final PractiseDetailsPiGaiAdapter adapter;

    LinearLayout rootLayout;
    RoundedImageView avatar;
    TextView nameText;
    TextView numberText;
    TextView usedTimeText;
    TextView percentText;
    TextView stateText;
    ScrollLessGridView errorGrid;
    LinearLayout bottomLayout;

    PiGaiViewHolder(PractiseDetailsPiGaiAdapter adapter) {
        this.adapter = adapter;
    }
}
