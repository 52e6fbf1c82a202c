/*
 * Defers showing the preview activity's loading state with a stored message through the static
 * callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class PreViewRunnable implements Runnable {
   final PreViewActivity_ activity;
   final String text;

   PreViewRunnable(PreViewActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      PreViewActivity_.callSuperShowLoading(activity, text);
   }
}
