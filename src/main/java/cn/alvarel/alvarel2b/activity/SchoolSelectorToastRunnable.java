/*
 * Defers a toast on the school selector activity, passing the stored text and duration code to the
 * static callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class SchoolSelectorToastRunnable implements Runnable {
   final SchoolSelectorActivity_ activity;
   final String text;
   final int code;

   SchoolSelectorToastRunnable(SchoolSelectorActivity_ activity, String text, int code) {
      super();
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      SchoolSelectorActivity_.callSuperShowToast(activity, text, code);
   }
}
