/*
 * Closes WeiKe_ShowVideoActivity when the attached view is clicked.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class WeiKeShowVideoCloseListener
    implements View.OnClickListener
{

    final WeiKe_ShowVideoActivity activity;

    WeiKeShowVideoCloseListener(WeiKe_ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
