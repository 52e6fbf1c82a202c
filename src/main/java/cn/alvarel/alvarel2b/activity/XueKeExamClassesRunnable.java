/*
 * Wraps a ClassesResponse in a Runnable that, when run, passes it to doShowClasses on
 * XueKeExamActivity_.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class XueKeExamClassesRunnable implements Runnable {

    final XueKeExamActivity_ activity;
    final ClassesResponse response;

    XueKeExamClassesRunnable(XueKeExamActivity_ activity, ClassesResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.doShowClasses(response);
    }
}
