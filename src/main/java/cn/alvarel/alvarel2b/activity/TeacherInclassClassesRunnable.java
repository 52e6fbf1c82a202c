/*
 * Holds a ClassesResponse and, when run, passes it with its activity to
 * TeacherInclassActivity_.callSuperShowClasses. Each instance delivers one fixed response to one
 * activity.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class TeacherInclassClassesRunnable
    implements Runnable
{

    final TeacherInclassActivity_ activity;
    final ClassesResponse response;

    TeacherInclassClassesRunnable(TeacherInclassActivity_ activity, ClassesResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        TeacherInclassActivity_.callSuperShowClasses(activity, response);
    }

}
