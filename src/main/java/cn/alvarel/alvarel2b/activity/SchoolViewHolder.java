/*
 * Caches one row's name text and check icon so getView need not look them up again.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolViewHolder {
   TextView nameText;
   ImageView choiceIcon;
   final PublishReceiverAdapter adapter;

   SchoolViewHolder(PublishReceiverAdapter adapter) {
      this.adapter = adapter;
   }
}
