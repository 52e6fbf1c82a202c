/*
 * On a click, asks the activity's camera helper for a capture intent and starts it with request
 * code 1, which the activity's result handling must match. If building the intent throws
 * IOException, the trace is printed and nothing launches.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;

import java.io.IOException;

class PhotoCaptureClickListener implements View.OnClickListener {
   final PhotoPickerActivity activity;

   PhotoCaptureClickListener(PhotoPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      try {
         Intent intent = this.activity.cameraHelper.createCaptureIntent();
         this.activity.startActivityForResult(intent, 1);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
