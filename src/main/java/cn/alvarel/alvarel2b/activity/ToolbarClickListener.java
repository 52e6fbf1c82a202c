/*
 * Dispatches clicks from the recorder activity's toolbar by view id, either to that activity's
 * methods or, for the pen button, by starting the pen search screen itself.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

import cn.alvarel.alvarel2b.R;

/**
 * The recorder's toolbar: pen (search for a pen), colour, record/pause, weight, save.
 */
class ToolbarClickListener implements View.OnClickListener {
   final BLECoreVideoRecordActivity activity;

   ToolbarClickListener(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.mIV_Pen_Set:
            // The chosen pen comes back to the recorder activity's onActivityResult with request
            // code 1.
            BLECorePenSearchActivity_.intent(activity).startForResult(1);
            break;
         case R.id.mIV_Color_Set:
            activity.showColorPicker();
            break;
         case R.id.mIV_Rec_Set:
            activity.toggleRecording();
            break;
         case R.id.mIV_Weight_Set:
            activity.showWeightPicker();
            break;
         case R.id.mIV_Record_Save:
            activity.saveRecording();
            break;
         // Clicks from any other view are ignored.
         default:
            break;
      }
   }
}
