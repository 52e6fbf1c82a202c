/*
 * Forwards a click to the details activity's showDeleteDialog, so deletion starts from a
 * confirmation dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PractiseDetailsClickListener implements View.OnClickListener {
   final PractiseDetailsActivity activity;

   PractiseDetailsClickListener(PractiseDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.showDeleteDialog();
   }
}
