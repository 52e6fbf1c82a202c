/*
 * Holds the views of one practice-question row, filled by InclassAnswerAdapter and reused through
 * the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

/**
 * Description :就堂练习
 */
class InclassAnswerHolder {
    TextView position;
    ProgressBar progressBar;
    LinearLayout wrongLayout;
    ScrollLessGridView wrongGridView;
    // owning adapter
    final InclassAnswerAdapter adapter;

    InclassAnswerHolder(InclassAnswerAdapter adapter) {
        this.adapter = adapter;
    }

}
