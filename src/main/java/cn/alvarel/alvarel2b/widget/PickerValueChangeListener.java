/*
 * Forwards each NumberPicker value change to its CustomNumberPickerDialog, passing only the new
 * value and dropping the old value and the picker.
 */
package cn.alvarel.alvarel2b.widget;

import android.widget.NumberPicker;

/**
 * 选择器值变更监听者
 */

class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {

    final CustomNumberPickerDialog dialog;

    PickerValueChangeListener(CustomNumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.onValueChanged(newVal);
    }
}
