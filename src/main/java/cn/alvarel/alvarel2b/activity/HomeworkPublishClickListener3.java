/*
 * Forwards each click on the view it is attached to into handleClick of the publish activity,
 * passing the clicked view along unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeworkPublishClickListener3 implements View.OnClickListener {
    final HomeworkPublishActivity_ activity;

    HomeworkPublishClickListener3(HomeworkPublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
