/*
 * Defers a toast on the web list activity, passing the stored text and duration code to the static
 * callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class PingJiaWebListToastRunnable implements Runnable {
   final PingJiaWebListActivity_ activity;
   final String text;
   final int code;

   PingJiaWebListToastRunnable(PingJiaWebListActivity_ activity, String text, int code) {
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      PingJiaWebListActivity_.callSuperShowToast(activity, text, code);
   }
}
