/*
 * Carries a HomeNoticeListResponse and its HomeNoticeActivity_ so that showing the notice list can
 * run later as a Runnable. The response goes unchanged to the static superShowNotices helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HomeNoticeListResponse;

class HomeNoticeListUpdater implements Runnable {

    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeNoticeActivity_.superShowNotices(activity, response);
    }

    HomeNoticeListUpdater(HomeNoticeActivity_ context, HomeNoticeListResponse homenoticelistresponse) {
        activity = context;
        response = homenoticelistresponse;
    }

    final HomeNoticeActivity_ activity;
    final HomeNoticeListResponse response;
}
