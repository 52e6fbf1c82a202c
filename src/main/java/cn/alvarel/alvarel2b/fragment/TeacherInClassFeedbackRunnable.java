/*
 * Pairs a feedback response with its fragment so that running it hands the response to
 * callSuperShowResponse, letting the display step be scheduled as a Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.TeacherInclassFeedbackResponse;

class TeacherInClassFeedbackRunnable implements Runnable {
   final TeacherInClassFeddbackFragment_ fragment;
   final TeacherInclassFeedbackResponse response;

   TeacherInClassFeedbackRunnable(TeacherInClassFeddbackFragment_ fragment, TeacherInclassFeedbackResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      TeacherInClassFeddbackFragment_.callSuperShowResponse(fragment, response);
   }
}
