/*
 * Stores a fragment and a feedback model so HomeworkFeedbackFragment_.callSuperShowFeedback can be
 * run later by the thread executing this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.model.HomeFeedbackModel;

class HomeworkFeedbackRenderRunnable implements Runnable {
    final HomeworkFeedbackFragment_ target;

    final HomeFeedbackModel model;

    HomeworkFeedbackRenderRunnable(HomeworkFeedbackFragment_ target, HomeFeedbackModel model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public void run() {
        HomeworkFeedbackFragment_.callSuperShowFeedback(target, model);
    }
}
