package cn.alvarel.alvarel2b.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Started on its own thread after a RESULT_OK; hands the reload (RefreshRequestRunnable, by the
 * request code in action) to the main thread.
 */
class RefreshRequest implements Runnable {
   final TeacherInclassFragment fragment;
   final int action;

   RefreshRequest(TeacherInclassFragment fragment, int action) {
      this.fragment = fragment;
      this.action = action;
   }

   @Override
   public void run() {
      // Bound to the main looper, so this worker thread can post and the reload still runs on the
      // main thread.
      new Handler(Looper.getMainLooper()).post(new RefreshRequestRunnable(this));
   }
}
