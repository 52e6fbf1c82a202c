/*
 * Resets the filter label text to black whenever the filter popup closes, undoing the red it is
 * given when shown.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.widget.PopupWindow;

class IndexFilterDismissListener implements PopupWindow.OnDismissListener {
    final IndexFragment target;

    IndexFilterDismissListener(IndexFragment target) {
        this.target = target;
    }

    @Override
    public void onDismiss() {
        target.selectTextView.setTextColor(Color.BLACK);
    }
}
