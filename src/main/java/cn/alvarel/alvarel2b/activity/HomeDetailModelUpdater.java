/*
 * Keeps a HomeDetailModel and its HomeDetailActivity_ so that showing the notice detail can run
 * later as a Runnable. The model is passed as is to the static superShowDetail helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.HomeDetailModel;

class HomeDetailModelUpdater implements Runnable {


    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeDetailActivity_.superShowDetail(activity, model);
    }


    HomeDetailModelUpdater(HomeDetailActivity_ context, HomeDetailModel homeDetailmodel) {
        activity = context;
        model = homeDetailmodel;

    }


    final HomeDetailActivity_ activity;
    final HomeDetailModel model;
}
