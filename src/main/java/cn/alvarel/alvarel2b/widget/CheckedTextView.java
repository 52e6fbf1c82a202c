package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose checked state is its selected state, so a state_selected colour list shows it.
 */
public class CheckedTextView extends TextView {

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as setSelected. Read the checked state back with isSelected.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
