/*
 * Captures an activity and a HeadEvaluateDetailResponse. When run, it passes both to the static
 * callSuperOnDetailLoaded of HeadEvaluateDetailActivity_ so the activity receives the loaded
 * detail.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HeadEvaluateDetailResponse;

class HeadEvaluateDetailDataTask implements Runnable {
    private final HeadEvaluateDetailActivity_ activity;
    private final HeadEvaluateDetailResponse response;

    HeadEvaluateDetailDataTask(HeadEvaluateDetailActivity_ activity, HeadEvaluateDetailResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        HeadEvaluateDetailActivity_.callSuperOnDetailLoaded(activity, response);
    }
}
