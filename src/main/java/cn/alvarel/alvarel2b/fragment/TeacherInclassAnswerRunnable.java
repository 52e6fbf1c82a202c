/*
 * Holds an answers response with its fragment so that running it hands the response to
 * callSuperShowAnswers, letting the display step be scheduled as a Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.TeacherInclassAnswerReponse;

class TeacherInclassAnswerRunnable implements Runnable {
   final TeacherInclassAnswerFragment_ fragment;
   final TeacherInclassAnswerReponse response;

   TeacherInclassAnswerRunnable(TeacherInclassAnswerFragment_ fragment, TeacherInclassAnswerReponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      TeacherInclassAnswerFragment_.callSuperShowAnswers(fragment, response);
   }
}
