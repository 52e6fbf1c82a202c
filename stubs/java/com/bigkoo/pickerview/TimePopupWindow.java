// Stand-in for Android-PickerView 1.x (com.bigkoo.pickerview, not served by any registry): a bottom popup that picks a date
// (and time) and reports it to its listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PickerPopup {

    public enum Type { YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN }

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date);
    }

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private OnTimeSelectListener mListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        boolean withTime = type == Type.MONTH_DAY_HOUR_MIN;
        Calendar now = Calendar.getInstance();
        mYear = addWheel(1990, 2100, now.get(Calendar.YEAR), !withTime);
        mMonth = addWheel(1, 12, now.get(Calendar.MONTH) + 1, true);
        mDay = addWheel(1, 31, now.get(Calendar.DAY_OF_MONTH), true);
        mHour = addWheel(0, 23, withTime ? now.get(Calendar.HOUR_OF_DAY) : 0, withTime);
        mMinute = addWheel(0, 59, withTime ? now.get(Calendar.MINUTE) : 0, withTime);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onConfirm() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mYear.getValue(), mMonth.getValue() - 1, 1, mHour.getValue(), mMinute.getValue());
        // 31 in a shorter month becomes that month's last day
        picked.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mListener != null) {
            mListener.onTimeSelect(picked.getTime());
        }
    }
}
