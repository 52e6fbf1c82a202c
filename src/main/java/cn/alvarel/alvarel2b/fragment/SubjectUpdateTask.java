/*
 * Holds a parsed exam response until it runs, then passes it to the generated subject fragment's
 * showExamData.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.ExamResponse;

class SubjectUpdateTask implements Runnable {
  final SubjectFragment_ fragment;
  final ExamResponse response;

  SubjectUpdateTask(SubjectFragment_ fragment, ExamResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    fragment.showExamData(response);
  }
}
