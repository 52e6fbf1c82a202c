/*
 * Captures a loading text and, when run, hands it to the static callSuperShowLoading on
 * DeYuActIItemInfoActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class DeYuActIItemInfoStringRunnable implements Runnable {
  final DeYuActIItemInfoActivity_ activity;
  final String text;

  DeYuActIItemInfoStringRunnable(DeYuActIItemInfoActivity_ activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    DeYuActIItemInfoActivity_.callSuperShowLoading(activity, text);
  }
}
