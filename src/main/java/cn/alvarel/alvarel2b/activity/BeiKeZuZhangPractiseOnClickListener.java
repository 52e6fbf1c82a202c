package cn.alvarel.alvarel2b.activity;

import android.view.View;

class BeiKeZuZhangPractiseOnClickListener implements View.OnClickListener {
  final BeiKeZuZhangPractiseActivity activity;

  BeiKeZuZhangPractiseOnClickListener(BeiKeZuZhangPractiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ExercisePublishActivity_.intentBuilder(activity).a("isGrade", 1).a("course_id", activity.courseId)
        .a(1);
  }
}
