/*
 * Forwards view clicks to the school selector activity's onClick, which decides what to do from
 * the view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class SchoolSelectorClickListener implements View.OnClickListener {
   final SchoolSelectorActivity_ activity;

   SchoolSelectorClickListener(SchoolSelectorActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onClick(v);
   }
}
