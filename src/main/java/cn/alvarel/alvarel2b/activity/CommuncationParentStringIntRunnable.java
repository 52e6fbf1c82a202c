/*
 * Captures a text and an int code and, when run, forwards them with the captured activity to the
 * static callSuperShowToast on CommuncationParentActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class CommuncationParentStringIntRunnable implements Runnable {
  final CommuncationParentActivity_ activity;
  final String text;
  final int code;

  CommuncationParentStringIntRunnable(CommuncationParentActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    CommuncationParentActivity_.callSuperShowToast(activity, text, code);
  }
}
