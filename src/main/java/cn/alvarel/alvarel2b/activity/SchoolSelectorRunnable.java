/*
 * Defers showing the selector activity's loading state with a stored message through the generated
 * static callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class SchoolSelectorRunnable implements Runnable {
   final SchoolSelectorActivity_ activity;
   final String text;

   SchoolSelectorRunnable(SchoolSelectorActivity_ activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void run() {
      SchoolSelectorActivity_.callSuperShowLoading(activity, text);
   }
}
