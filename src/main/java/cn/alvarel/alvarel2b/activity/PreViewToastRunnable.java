/*
 * Defers a toast on the preview activity, handing the stored text and duration code to
 * callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class PreViewToastRunnable implements Runnable {
   final PreViewActivity_ activity;
   final String text;
   final int code;

   PreViewToastRunnable(PreViewActivity_ activity, String text, int code) {
      super();
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      PreViewActivity_.callSuperShowToast(activity, text, code);
   }
}
