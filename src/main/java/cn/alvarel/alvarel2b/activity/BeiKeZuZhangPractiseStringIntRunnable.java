/*
 * Captures a text and an int code and, when run, passes them with the captured activity to the
 * static callSuperShowToast on BeiKeZuZhangPractiseActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class BeiKeZuZhangPractiseStringIntRunnable implements Runnable {
  final BeiKeZuZhangPractiseActivity_ activity;
  final String text;
  final int code;

  BeiKeZuZhangPractiseStringIntRunnable(BeiKeZuZhangPractiseActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    BeiKeZuZhangPractiseActivity_.callSuperShowToast(activity, text, code);
  }
}
