/*
 * Caches a row's TextView so CorrectAdapter can skip repeated view lookups.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.TextView;

class CorrectViewHolder {
   final CorrectAdapter owner;
   TextView textView;

   CorrectViewHolder(CorrectAdapter owner) {
      this.owner = owner;
   }
}
