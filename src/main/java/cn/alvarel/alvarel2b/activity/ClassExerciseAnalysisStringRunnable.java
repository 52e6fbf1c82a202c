/*
 * Captures a loading text and, when run, passes it to the static callSuperShowLoading on
 * ClassExerciseAnalysisActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class ClassExerciseAnalysisStringRunnable implements Runnable {
  final ClassExerciseAnalysisActivity_ activity;
  final String text;

  ClassExerciseAnalysisStringRunnable(ClassExerciseAnalysisActivity_ activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    ClassExerciseAnalysisActivity_.callSuperShowLoading(activity, text);
  }
}
