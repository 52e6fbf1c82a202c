/*
 * Caches the root layout and three text views of one OptionGridAdapter cell, so getView can
 * restyle a recycled cell without lookups.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class OptionViewHolder {
    final OptionGridAdapter adapter;

    TextView optionText;
    TextView rateText;
    TextView peopleText;
    public RelativeLayout rootView;

    OptionViewHolder(OptionGridAdapter adapter) {
        this.adapter = adapter;
    }
}
