/*
 * Keeps a fragment and a homework detail model so HomeworkContentFragment_.callSuperShowDetail can
 * be invoked later on the thread that runs this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.model.HomeworkDetailModel;

class HomeworkContentRenderRunnable implements Runnable {
    final HomeworkContentFragment_ target;

    final HomeworkDetailModel model;

    HomeworkContentRenderRunnable(HomeworkContentFragment_ target, HomeworkDetailModel model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public void run() {
        HomeworkContentFragment_.callSuperShowDetail(target, model);
    }
}
