/*
 * Per-row holder that ties one TextView to its owning ClassNameAdapter.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.TextView;

class FragmentViewHolder {
   final ClassNameAdapter owner;
   TextView textView;

   FragmentViewHolder(ClassNameAdapter owner) {
      this.owner = owner;
   }
}
