/*
 * Toggles the filter popup. A click closes it if open; otherwise it is shown as a drop-down
 * anchored on selectTextView, and that label turns red.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.view.View;

class IndexFilterToggleListener implements View.OnClickListener {
    final IndexFragment target;

    IndexFilterToggleListener(IndexFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target.filterPopup.isShowing()) {
            target.filterPopup.dismiss();
        } else {
            target.filterPopup.showAsDropDown(target.selectTextView);
            target.selectTextView.setTextColor(Color.RED);
        }
    }
}
