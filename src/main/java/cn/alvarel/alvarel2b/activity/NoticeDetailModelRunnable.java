/*
 * Defers showing one detail model: when run, it calls the static callSuperShowDetail on the detail
 * screen, handing over the screen and model captured at construction.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.InnerDetailModel;

class NoticeDetailModelRunnable implements Runnable {

    final NoticeDetailActivity_ activity;
    final InnerDetailModel model;

    NoticeDetailModelRunnable(NoticeDetailActivity_ activity, InnerDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void run() {
        NoticeDetailActivity_.callSuperShowDetail(activity, model);
    }
}
