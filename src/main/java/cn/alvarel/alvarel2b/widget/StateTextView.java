package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The status label of a practice row (未开始 / 进行中 / 已结束); text and colour are set by the row.
 */
public class StateTextView extends TextView {

    /**
     * Adds nothing to TextView; the type only names the label in layouts.
     */
    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
