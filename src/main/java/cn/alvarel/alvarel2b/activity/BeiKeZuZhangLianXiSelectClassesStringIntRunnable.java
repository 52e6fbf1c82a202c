/*
 * Captures a text and an int code and, when run, forwards both with the captured activity to the
 * static callSuperShowToast on BeiKeZuZhangLianXiSelextClassesActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class BeiKeZuZhangLianXiSelectClassesStringIntRunnable implements Runnable {
  final BeiKeZuZhangLianXiSelextClassesActivity_ activity;
  final String text;
  final int code;

  BeiKeZuZhangLianXiSelectClassesStringIntRunnable(BeiKeZuZhangLianXiSelextClassesActivity_ activity, String text, int code) {
    this.activity = activity;
    this.text = text;
    this.code = code;
  }

  @Override
  public void run() {
    BeiKeZuZhangLianXiSelextClassesActivity_.callSuperShowToast(activity, text, code);
  }
}
