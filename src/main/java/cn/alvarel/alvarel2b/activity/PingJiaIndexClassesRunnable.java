/*
 * Defers building the index activity's view pager from a classes response. When run, it calls the
 * generated class's static callSuperSetupViewPager with the stored activity and response.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class PingJiaIndexClassesRunnable implements Runnable {
   final PingJiaIndexActivity_ activity;
   final ClassesResponse response;

   PingJiaIndexClassesRunnable(PingJiaIndexActivity_ activity, ClassesResponse response) {
      this.activity = activity;
      this.response = response;
   }

   @Override
   public void run() {
      PingJiaIndexActivity_.callSuperSetupViewPager(activity, response);
   }
}
