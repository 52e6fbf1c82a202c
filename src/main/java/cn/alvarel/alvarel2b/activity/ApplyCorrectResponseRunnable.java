/*
 * Holds a LianXiCorrectActivity_ and its LianXiCorrectResponse until run is called, then hands
 * both to the activity's static callSuperShowResponse helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.LianXiCorrectResponse;

class ApplyCorrectResponseRunnable implements java.lang.Runnable {
    final LianXiCorrectActivity_ activity;

    final LianXiCorrectResponse response;

    ApplyCorrectResponseRunnable(LianXiCorrectActivity_ activity, LianXiCorrectResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void run() {
        LianXiCorrectActivity_.callSuperShowResponse(activity, response);
    }

}
