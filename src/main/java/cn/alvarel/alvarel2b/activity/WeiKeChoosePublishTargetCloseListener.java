/*
 * Closes WeiKe_ChoosePublishTargetActivity when the attached view is clicked. No result is set in
 * this listener.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class WeiKeChoosePublishTargetCloseListener
    implements View.OnClickListener
{

    final WeiKe_ChoosePublishTargetActivity activity;

    WeiKeChoosePublishTargetCloseListener(WeiKe_ChoosePublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
