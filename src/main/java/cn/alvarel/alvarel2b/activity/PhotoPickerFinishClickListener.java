/*
 * Passes each click on the view it is attached to straight to the picker activity's handleClick,
 * together with the clicked view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PhotoPickerFinishClickListener implements View.OnClickListener {
   final PhotoPickerActivity_ activity;

   PhotoPickerFinishClickListener(PhotoPickerActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.handleClick(v);
   }
}
