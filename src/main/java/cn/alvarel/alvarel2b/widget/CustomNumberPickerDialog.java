package cn.alvarel.alvarel2b.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

/**
 * 数字选择对话框。PickerFormatter is not set on the picker: its format returns null, which the
 * picker cannot draw.
 */
public class CustomNumberPickerDialog extends Dialog {

    private int value;

    public CustomNumberPickerDialog(Context context, int minValue, int maxValue, int value) {
        super(context);
        // value follows the picker through onValueChanged.
        this.value = value;
        NumberPicker numberPicker = new NumberPicker(context);
        // The range is set before the value so the value lands inside it.
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
        numberPicker.setOnScrollListener(new PickerScrollListener(this));
        numberPicker.setOnValueChangedListener(new PickerValueChangeListener(this));
        setContentView(numberPicker);
    }

    /**
     * Keeps the value the picker was turned to.
     */
    void onValueChanged(int value) {
        this.value = value;
    }
}
