/*
 * Runnable that captures a fragment and a loaded list response, so that the superclass list-loaded
 * handling can run later through callSuperOnListLoaded with both values.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.DeYuListResponse;

class DeYuListUpdater implements Runnable {
  private final DeYuActMainFeagment_ fragment;
  private final DeYuListResponse response;

  DeYuListUpdater(
      DeYuActMainFeagment_ fragment, 
      DeYuListResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    DeYuActMainFeagment_.callSuperOnListLoaded(fragment, response);
  }

}
