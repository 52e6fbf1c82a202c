/*
 * Captures an activity and a ClassesResponse, and when run passes both to the static
 * callSuperOnClassesLoaded of GradeKaoShiActivity_ to deliver the loaded classes.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class GradeKaoShiClassesTask implements Runnable {
    private final GradeKaoShiActivity_ activity;
    private final ClassesResponse response;

    GradeKaoShiClassesTask(GradeKaoShiActivity_ activity, ClassesResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        GradeKaoShiActivity_.callSuperOnClassesLoaded(activity, response);
    }
}
