/*
 * Holds a text and an int code, and running it calls the static callSuperShowToast on
 * ChartActivity_ with them.
 */
package cn.alvarel.alvarel2b.activity;

class ChartStringIntRunnable implements Runnable {
  final ChartActivity_ activity;
  final String text;
  final int code;

  ChartStringIntRunnable(ChartActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    ChartActivity_.callSuperShowToast(activity, text, code);
  }
}
