/*
 * Carries a classes response to a LianXiListActivity_ so it can be applied later; run passes both
 * fields to the activity's static callSuperShowClasses helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class ApplyClassesResponseRunnable implements java.lang.Runnable {
    final LianXiListActivity_ activity;

    final ClassesResponse response;

    ApplyClassesResponseRunnable(LianXiListActivity_ activity, ClassesResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void run() {
        LianXiListActivity_.callSuperShowClasses(activity, response);
    }

}
