/*
 * Calls VideoDetailsActivity.loadCourseSummary on any dialog click, whatever the `which` value.
 * The same listener therefore serves every button it is attached to.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class VideoDetailsDialogClickListener
    implements DialogInterface.OnClickListener
{

    final VideoDetailsActivity activity;

    VideoDetailsDialogClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadCourseSummary();
    }

}
