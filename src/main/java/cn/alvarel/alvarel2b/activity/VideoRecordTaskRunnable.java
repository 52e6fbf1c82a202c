/*
 * When run, asks the recorder activity to bind its BLE service, so the bind can be posted or
 * scheduled instead of done inline.
 */
package cn.alvarel.alvarel2b.activity;

class VideoRecordTaskRunnable implements Runnable {
   final BLECoreVideoRecordActivity activity;

   VideoRecordTaskRunnable(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.bindBleService();
   }
}
