/*
 * Holds a parsed student list until it runs, then shows it through the generated fragment's static
 * callSuperShowList helper.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.StuListResponse;

class StuListUpdateTask implements Runnable {
  final StuListFragment_ fragment;
  final StuListResponse response;

  StuListUpdateTask(StuListFragment_ fragment, StuListResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    StuListFragment_.callSuperShowList(fragment, response);
  }
}
