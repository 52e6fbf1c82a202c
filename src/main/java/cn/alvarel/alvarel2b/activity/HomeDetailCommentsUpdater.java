/*
 * Holds a NoticeCommentResponse together with its HomeDetailActivity_ so that showing the comments
 * can run later as a Runnable. Both values are handed unchanged to the static superShowComments
 * helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.NoticeCommentResponse;

class HomeDetailCommentsUpdater implements Runnable {


    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeDetailActivity_.superShowComments(activity, response);
    }


    HomeDetailCommentsUpdater(HomeDetailActivity_ context, NoticeCommentResponse noticecommentresponse) {
        activity = context;
        response = noticecommentresponse;
    }


    final HomeDetailActivity_ activity;
    final NoticeCommentResponse response;
}
