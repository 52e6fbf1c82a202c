/*
 * Captures a fragment and a list response so that ActiveListFragment_.callSuperShowList can run
 * later on whatever thread executes this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.ActiveListResponse;

class ActiveListRenderRunnable implements Runnable {
    final ActiveListFragment_ target;

    final ActiveListResponse response;

    ActiveListRenderRunnable(ActiveListFragment_ target, ActiveListResponse response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public void run() {
        ActiveListFragment_.callSuperShowList(target, response);
    }
}
