/*
 * Pairs a grade unread response with its fragment; running it passes the response to
 * callSuperShowGradeUnread.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HomeUnreadGradeResponse;

class UnreadGradeRunnable implements Runnable {
   final UnreadFragment_ fragment;
   final HomeUnreadGradeResponse response;

   UnreadGradeRunnable(UnreadFragment_ fragment, HomeUnreadGradeResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      UnreadFragment_.callSuperShowGradeUnread(fragment, response);
   }
}
