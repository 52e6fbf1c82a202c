/*
 * Closes the popup menu on any touch of the watched view, then returns false so the touch still
 * reaches the view's normal handling.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.MotionEvent;
import android.view.View;

class InnerNoticeTouchListener implements View.OnTouchListener {
    final InnerNoticeActivity activity;

    InnerNoticeTouchListener(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The null and showing checks make touches before the popup exists, or after it has
        // closed, do nothing.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        return false;
    }
}
