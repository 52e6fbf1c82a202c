/*
 * Copies page titles reported by the web list into the activity's title view. A null or empty
 * title is skipped, so the current text stays.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;

import cn.alvarel.alvarel2b.widget.TitleChangeListener;

class PingJiaWebListTitleListener implements TitleChangeListener {
   final PingJiaWebListActivity activity;

   PingJiaWebListTitleListener(PingJiaWebListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTitleChanged(String title) {
      if(!TextUtils.isEmpty(title)) {
         this.activity.titleView.setText(title);
      }

   }
}
