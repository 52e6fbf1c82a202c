/*
 * Pairs a home unread response with its fragment; running it passes the response to
 * callSuperShowUnread.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HomeUnreadResponse;

class UnreadHomeRunnable implements Runnable {
   final UnreadFragment_ fragment;
   final HomeUnreadResponse response;

   UnreadHomeRunnable(UnreadFragment_ fragment, HomeUnreadResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      UnreadFragment_.callSuperShowUnread(fragment, response);
   }
}
