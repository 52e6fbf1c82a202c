/*
 * Runnable that, when run, passes the loading text it captured at construction to
 * BLECoreVideoRecordActivity_.callSuperShowLoading for the given activity.
 */
package cn.alvarel.alvarel2b.activity;

class BLECoreVideoRecordShowRunnable implements Runnable {
   final BLECoreVideoRecordActivity_ activity;
   final String text;

   BLECoreVideoRecordShowRunnable(BLECoreVideoRecordActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      BLECoreVideoRecordActivity_.callSuperShowLoading(activity, text);
   }
}
