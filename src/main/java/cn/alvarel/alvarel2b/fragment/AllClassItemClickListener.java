/*
 * Routes item taps from an AdapterView to the fragment's onClassItemClick, passing only the tapped
 * row's position; the view and row id are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class AllClassItemClickListener implements AdapterView.OnItemClickListener {
   final AllClassFragment_ fragment;

   AllClassItemClickListener(AllClassFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      fragment.onClassItemClick(position);
   }
}
