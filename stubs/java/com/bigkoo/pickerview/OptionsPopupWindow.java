// Stand-in for Android-PickerView 1.x (com.bigkoo.pickerview, not served by any registry): a bottom popup that picks one
// option of a list and reports its index to its listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPopupWindow extends PickerPopup {

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker mOptions;
    private OnOptionsSelectListener mListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        mOptions = addWheel(0, 0, 0, true);
    }

    public void setPicker(ArrayList<String> options) {
        mOptions.setDisplayedValues(null);
        mOptions.setMaxValue(Math.max(0, options.size() - 1));
        mOptions.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
    }

    public void setSelectOptions(int option1) {
        mOptions.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onConfirm() {
        if (mListener != null) {
            mListener.onOptionsSelect(mOptions.getValue(), 0, 0);
        }
    }
}
