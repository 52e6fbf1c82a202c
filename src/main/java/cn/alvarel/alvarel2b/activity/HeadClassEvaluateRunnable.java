/*
 * Wraps one evaluation response together with its target screen, so that running this task hands
 * that response to showEvaluates; both values are fixed at construction.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HeadClassEvaluateResponse;

class HeadClassEvaluateRunnable implements Runnable{

    final ActivityHeadClassEvaluate_ evaluate;
    final HeadClassEvaluateResponse response;

    HeadClassEvaluateRunnable(ActivityHeadClassEvaluate_ evaluate, HeadClassEvaluateResponse response) {
        this.evaluate = evaluate;
        this.response = response;
    }

    public void run() {
        evaluate.showEvaluates(response);
    }
}
