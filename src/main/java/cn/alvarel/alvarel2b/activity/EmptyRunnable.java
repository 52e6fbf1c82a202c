package cn.alvarel.alvarel2b.activity;

/**
 * Runs once the pen service is up: uses the pen already connected, else opens the pen search.
 */
class EmptyRunnable implements Runnable {
   final BLECoreVideoRecordActivity activity;

   EmptyRunnable(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The device is stored on the activity before branching, so onDeviceConnected finds it
      // there. A null device opens the pen search instead.
      activity.device = activity.bleService.getConnectedDevice();
      if (activity.device == null) {
         BLECorePenSearchActivity_.intent(activity).startForResult(1);
      } else {
         activity.onDeviceConnected();
      }
   }
}
