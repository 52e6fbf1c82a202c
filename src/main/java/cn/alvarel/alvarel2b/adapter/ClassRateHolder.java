/*
 * Caches a class cell's name and rate views for ClassRateAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ClassRateHolder {
    TextView classNameView;
    TextView rateView;
}
