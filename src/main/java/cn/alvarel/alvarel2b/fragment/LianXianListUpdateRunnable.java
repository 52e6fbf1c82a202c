/*
 * Captures a fragment and a list response when it is built. When run, it passes that same response
 * to the fragment's showResponse, on whichever thread runs it.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.LianXianListResponse;

/**
 * Fragment中部分工作UI线程执行
 */

class LianXianListUpdateRunnable implements Runnable {
    final LianXiListFragment_ fragment;
    final LianXianListResponse response;

    LianXianListUpdateRunnable(LianXiListFragment_ fragment, LianXianListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.showResponse(response);
    }
}
