/*
 * Passes only the tapped position to the selector activity's onItemClick. The parent, view and id
 * are dropped, so the activity resolves the item from its own data.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolSelectorItemClickListener implements AdapterView.OnItemClickListener {
   final SchoolSelectorActivity_ activity;

   SchoolSelectorItemClickListener(SchoolSelectorActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.onItemClick(position);
   }
}
