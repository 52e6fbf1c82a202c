/*
 * A tap opens ExercisePublishActivity_ with isGrade set to 1 and the activity's courseId, and asks
 * for a result under request code 1.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class BeiKeZuZhangPractiseOnClickListener implements View.OnClickListener {
  final BeiKeZuZhangPractiseActivity activity;

  BeiKeZuZhangPractiseOnClickListener(BeiKeZuZhangPractiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ExercisePublishActivity_.intentBuilder(activity).extra("isGrade", 1).extra("course_id", activity.courseId)
        .startForResult(1);
  }
}
