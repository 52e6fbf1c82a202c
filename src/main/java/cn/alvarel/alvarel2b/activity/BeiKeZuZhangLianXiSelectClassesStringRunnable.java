/*
 * Captures a loading text and, when run, passes it with the captured activity to the static
 * callSuperShowLoading on BeiKeZuZhangLianXiSelextClassesActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class BeiKeZuZhangLianXiSelectClassesStringRunnable implements Runnable {
  final BeiKeZuZhangLianXiSelextClassesActivity_ activity;
  final String text;

  BeiKeZuZhangLianXiSelectClassesStringRunnable(BeiKeZuZhangLianXiSelextClassesActivity_ activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    BeiKeZuZhangLianXiSelextClassesActivity_.callSuperShowLoading(activity, text);
  }
}
