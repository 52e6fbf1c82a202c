/*
 * Holds a text and an int code, and running it calls the static callSuperShowToast on
 * CommuncationActivity_ with them.
 */
package cn.alvarel.alvarel2b.activity;

class CommuncationStringIntRunnable implements Runnable {
  final CommuncationActivity_ activity;
  final String text;
  final int code;

  CommuncationStringIntRunnable(CommuncationActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    CommuncationActivity_.callSuperShowToast(activity, text, code);
  }
}
