/*
 * Runnable that captures a fragment and an exam detail response, so that the superclass detail
 * display can run later through callSuperShowDetail with both values.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.GradeExamDetailResponse;

class GradeExamDetailUpdater implements Runnable {
  private final GradeExamSingleFragment_ fragment;
  private final GradeExamDetailResponse response;

  GradeExamDetailUpdater(
      GradeExamSingleFragment_ fragment, 
      GradeExamDetailResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    GradeExamSingleFragment_.callSuperShowDetail(fragment, response);
  }

}
