/*
 * Defers a toast on the photo picker activity, handing the stored text and duration code to
 * showToast when run.
 */
package cn.alvarel.alvarel2b.activity;

class PhotoPickerMessageRunnable implements Runnable {
   final PhotoPickerActivity_ activity;
   final String text;
   final int code;

   PhotoPickerMessageRunnable(PhotoPickerActivity_ activity, String text, int code) {
      super();
      this.activity = activity;
      this.text = text;
      this.code = code;
   }

   @Override
   public void run() {
      activity.showToast(text, code);
   }
}
