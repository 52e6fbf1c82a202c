/*
 * Holds a parsed class response until it runs, then shows it through the generated fragment's
 * static callSuperShowClasses helper.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class StuIndexUpdateTask implements Runnable {
  final StuIndexFragment_ fragment;
  final ClassesResponse response;

  StuIndexUpdateTask(StuIndexFragment_ fragment, ClassesResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    StuIndexFragment_.callSuperShowClasses(fragment, response);
  }
}
