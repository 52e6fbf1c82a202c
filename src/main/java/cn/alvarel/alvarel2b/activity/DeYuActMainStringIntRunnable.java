/*
 * Holds a text and an int code, and running it calls the static callSuperShowToast on
 * DeYuActMainActivity_ with them.
 */
package cn.alvarel.alvarel2b.activity;

class DeYuActMainStringIntRunnable implements Runnable {
  final DeYuActMainActivity_ activity;
  final String text;
  final int code;

  DeYuActMainStringIntRunnable(DeYuActMainActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    DeYuActMainActivity_.callSuperShowToast(activity, text, code);
  }
}
