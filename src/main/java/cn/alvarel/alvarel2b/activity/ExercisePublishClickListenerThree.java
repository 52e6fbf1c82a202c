/*
 * Relays a click to ExercisePublishActivity_.onViewClicked with the View that was clicked.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ExercisePublishClickListenerThree implements View.OnClickListener {
    final ExercisePublishActivity_ activity;

    ExercisePublishClickListenerThree(ExercisePublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
