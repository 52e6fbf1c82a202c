/*
 * NumberPicker formatter built with a reference to a CustomNumberPickerDialog, which it keeps in
 * its dialog field.
 */
package cn.alvarel.alvarel2b.widget;

import android.widget.NumberPicker;

/**
 * 格式化器
 */

class PickerFormatter implements NumberPicker.Formatter {

    final CustomNumberPickerDialog dialog;

    PickerFormatter(CustomNumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String format(int value) {
        return null;
    }
}
