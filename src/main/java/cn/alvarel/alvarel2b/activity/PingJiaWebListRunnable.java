/*
 * Defers showing the web list activity's loading state with a stored message by calling the
 * generated class's static callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class PingJiaWebListRunnable implements Runnable {
   final PingJiaWebListActivity_ activity;
   final String text;

   PingJiaWebListRunnable(PingJiaWebListActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      PingJiaWebListActivity_.callSuperShowLoading(activity, text);
   }
}
