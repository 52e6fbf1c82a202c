/*
 * Packages a ClassesResponse with its HomeWorkActivity_ so that handling the loaded classes can
 * run later as a Runnable. The response goes unchanged to the static superOnClassesLoaded helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class HomeWorkListUpdater implements Runnable {

    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeWorkActivity_.superOnClassesLoaded(activity, response);
    }


    HomeWorkListUpdater(HomeWorkActivity_ context, ClassesResponse classesresponse) {
        activity = context;
        response = classesresponse;
    }


    final HomeWorkActivity_ activity;
    final ClassesResponse response;
}
