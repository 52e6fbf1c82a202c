/*
 * Defers a toast on the details activity, passing the stored text and duration code to the static
 * callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class PractiseDetailsMessageRunnable implements Runnable {
   final PractiseDetailsActivity_ activity;
   final String text;
   final int code;

   PractiseDetailsMessageRunnable(PractiseDetailsActivity_ activity, String text, int code) {
      super();
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      PractiseDetailsActivity_.callSuperShowToast(activity, text, code);
   }
}
