/*
 * Holds a text and an int code, and running it calls the static callSuperShowToast on
 * ClassStudentActivity_ with them.
 */
package cn.alvarel.alvarel2b.activity;

class ClassStudentStringIntRunnable implements Runnable {
  final ClassStudentActivity_ activity;
  final String text;
  final int code;

  ClassStudentStringIntRunnable(ClassStudentActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    ClassStudentActivity_.callSuperShowToast(activity, text, code);
  }
}
