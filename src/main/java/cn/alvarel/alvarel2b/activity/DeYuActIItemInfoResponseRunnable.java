/*
 * Carries a loaded DeYuClassStatusResponse and, when run, passes it with the captured activity to
 * the static callSuperOnStatusLoaded on DeYuActIItemInfoActivity_.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.DeYuClassStatusResponse;

class DeYuActIItemInfoResponseRunnable implements Runnable {
  final DeYuActIItemInfoActivity_ activity;
  final DeYuClassStatusResponse response;

  DeYuActIItemInfoResponseRunnable(DeYuActIItemInfoActivity_ activity, DeYuClassStatusResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void run() {
    DeYuActIItemInfoActivity_.callSuperOnStatusLoaded(activity, response);
  }
}
