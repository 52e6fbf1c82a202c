/*
 * Defers a toast on the index activity by calling the generated class's static callSuperShowToast
 * with the stored text and duration code.
 */
package cn.alvarel.alvarel2b.activity;

class PingJiaIndexToastRunnable implements Runnable {
   final PingJiaIndexActivity_ activity;
   final String text;
   final int code;

   PingJiaIndexToastRunnable(PingJiaIndexActivity_ activity, String text, int code) {
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      PingJiaIndexActivity_.callSuperShowToast(activity, text, code);
   }
}
