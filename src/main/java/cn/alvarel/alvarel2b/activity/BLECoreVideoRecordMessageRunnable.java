/*
 * Runnable that, when run, passes the toast text and duration it captured at construction to
 * BLECoreVideoRecordActivity_.callSuperShowToast for the given activity.
 */
package cn.alvarel.alvarel2b.activity;

class BLECoreVideoRecordMessageRunnable implements Runnable {
   final BLECoreVideoRecordActivity_ activity;
   final String text;
   final int duration;

   BLECoreVideoRecordMessageRunnable(BLECoreVideoRecordActivity_ activity, String text, int duration) {
      this.activity = activity;
      this.text = text;
      this.duration = duration;
   }

   @Override
   public void run() {
      BLECoreVideoRecordActivity_.callSuperShowToast(activity, text, duration);
   }
}
