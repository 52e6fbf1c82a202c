package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon-font TextView whose checked state is its selected state.
 */
public class CheckedIconTextView extends IconTextView {

    /**
     * Checked maps to selected, so a state_selected selector shows the checked look.
     */
    public CheckedIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
