/*
 * Finishes WeiKe_XueKeXueDuanActivity when the view is clicked, without setting a result.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class XueKeXueDuanBackListener implements View.OnClickListener {

    final WeiKe_XueKeXueDuanActivity activity;

    XueKeXueDuanBackListener(WeiKe_XueKeXueDuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
