/*
 * Carries a parsed GradeExerciseAnalysisResponse and, when run, passes it with the captured
 * activity to the static callSuperShowExercise on ClassExerciseAnalysisActivity_.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;

class ClassExerciseAnalysisResponseRunnable implements Runnable {
  final ClassExerciseAnalysisActivity_ activity;
  final GradeExerciseAnalysisResponse response;

  ClassExerciseAnalysisResponseRunnable(ClassExerciseAnalysisActivity_ activity, GradeExerciseAnalysisResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void run() {
    ClassExerciseAnalysisActivity_.callSuperShowExercise(activity, response);
  }
}
