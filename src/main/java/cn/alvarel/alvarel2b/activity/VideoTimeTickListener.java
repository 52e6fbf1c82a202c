/*
 * On each chronometer tick, rewrites the chronometer's text from the recorder activity's own
 * timing fields instead of from the chronometer's base.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Chronometer;

import cn.alvarel.alvarel2b.utils.TimeUtils;

/**
 * Shows the recorded time as HH:mm:ss, pauses left out.
 */
class VideoTimeTickListener implements Chronometer.OnChronometerTickListener {
   final BLECoreVideoRecordActivity activity;

   VideoTimeTickListener(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChronometerTick(Chronometer chronometer) {
      long millis = activity.elapsedMillis;
      if (activity.running) {
         // While recording, the live segment is added to the time saved from earlier segments. For
         // example, 61,500 ms stored plus 2,000 ms live gives 63 s, shown as 00:01:03.
         millis += TimeUtils.currentTimeMillis() - activity.recordStartTime;
      }
      long seconds = millis / 1000;
      chronometer.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
   }
}
