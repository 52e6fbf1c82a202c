/*
 * NumberPicker scroll-state listener that keeps a reference to the CustomNumberPickerDialog passed
 * to it at construction.
 */
package cn.alvarel.alvarel2b.widget;

import android.widget.NumberPicker;

/**
 * 选择器滚动监听者
 */

class PickerScrollListener implements NumberPicker.OnScrollListener {

    final CustomNumberPickerDialog dialog;

    PickerScrollListener(CustomNumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }
}
