/*
 * Handler bound to a TestFragment; its handleMessage is empty, so any message it receives has no
 * effect.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Handler;
import android.os.Message;

class TestFragmentHandler extends Handler {
   final TestFragment fragment;

   TestFragmentHandler(TestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message msg) {

   }
}
