/*
 * Pairs a class-list response with its fragment so that running it passes the response to
 * callSuperShowClasses, letting the display step be scheduled as a Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.TeacherInnerClassResponse;

class TeacherInnerClassRunnable implements Runnable {
   final TeacherInclassFragment_ fragment;
   final TeacherInnerClassResponse response;

   TeacherInnerClassRunnable(TeacherInclassFragment_ fragment, TeacherInnerClassResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      TeacherInclassFragment_.callSuperShowClasses(fragment, response);
   }
}
