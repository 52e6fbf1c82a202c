/*
 * Captures a loading text and, when run, hands it with the captured activity to the static
 * callSuperShowLoading on BeiKeZuZhangPractiseActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class BeiKeZuZhangPractiseStringRunnable implements Runnable {
  final BeiKeZuZhangPractiseActivity_ activity;
  final String text;

  BeiKeZuZhangPractiseStringRunnable(BeiKeZuZhangPractiseActivity_ activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    BeiKeZuZhangPractiseActivity_.callSuperShowLoading(activity, text);
  }
}
