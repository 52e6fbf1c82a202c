/*
 * Pairs the fragment with a feedback model at construction and defers the static runShowFeedback
 * call until run. Both fields are final, so the model captured here is the one shown, however late
 * the task runs.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;

/**
 * Runnable passing the feedback model to the fragment through runShowFeedback.
 */
class HeadTeacherFeedBackUpdateTask implements Runnable {
    final HeadTeacherFeedBackFragment_ fragment;
    final HeadTeacherFeedBackModel model;

    HeadTeacherFeedBackUpdateTask(HeadTeacherFeedBackFragment_ headTeacherFeedBackFragment_, HeadTeacherFeedBackModel headTeacherFeedBackModel) {
        fragment = headTeacherFeedBackFragment_;
        model = headTeacherFeedBackModel;
    }

    @Override
    public void run() {
        HeadTeacherFeedBackFragment_.runShowFeedback(fragment, model);
    }
}
