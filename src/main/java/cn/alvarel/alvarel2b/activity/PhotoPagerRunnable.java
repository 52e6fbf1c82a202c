/*
 * Holds a message so the pager activity's showLoading can be run later, for example when posted to
 * another thread.
 */
package cn.alvarel.alvarel2b.activity;

class PhotoPagerRunnable implements Runnable {
   final PhotoPagerActivity_ activity;
   final String text;

   PhotoPagerRunnable(PhotoPagerActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      activity.showLoading(text);
   }
}
