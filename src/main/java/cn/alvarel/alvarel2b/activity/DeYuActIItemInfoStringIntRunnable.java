/*
 * Holds a text and an int code, and running it forwards them to the static callSuperShowToast on
 * DeYuActIItemInfoActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class DeYuActIItemInfoStringIntRunnable implements Runnable {
  final DeYuActIItemInfoActivity_ activity;
  final String text;
  final int code;

  DeYuActIItemInfoStringIntRunnable(DeYuActIItemInfoActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    DeYuActIItemInfoActivity_.callSuperShowToast(activity, text, code);
  }
}
