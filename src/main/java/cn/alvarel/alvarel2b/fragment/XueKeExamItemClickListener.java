/*
 * Routes item taps from an AdapterView to the fragment's onExamItemClick, passing only the tapped
 * row's position.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class XueKeExamItemClickListener implements AdapterView.OnItemClickListener {
   final XueKeExamFragment_ fragment;

   XueKeExamItemClickListener(XueKeExamFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      fragment.onExamItemClick(position);
   }
}
