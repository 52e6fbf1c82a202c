/*
 * Holds a text and an int code, and running it forwards them with the captured activity to
 * callSuperShowToast on ClassExerciseAnalysisActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class ClassExerciseAnalysisStringIntRunnable implements Runnable {
  final ClassExerciseAnalysisActivity_ activity;
  final String text;
  final int code;

  ClassExerciseAnalysisStringIntRunnable(ClassExerciseAnalysisActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    ClassExerciseAnalysisActivity_.callSuperShowToast(activity, text, code);
  }
}
