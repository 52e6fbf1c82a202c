/*
 * Click listener that passes each clicked view straight to HeadTeacherFragment_.onMenuClick on the
 * fragment it was built with.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class HeadTeacherClickForwarderF implements View.OnClickListener {
    final HeadTeacherFragment_ target;

    HeadTeacherClickForwarderF(HeadTeacherFragment_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onMenuClick(view);
    }
}
