/*
 * Holds a fragment and a homework list response so HomeWorkListFragment_.runShowHomeworkList can
 * be called later by whichever thread runs this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HomeworkListReponse;

class HomeWorkListRenderRunnable implements Runnable {
    final HomeWorkListFragment_ target;

    final HomeworkListReponse response;

    HomeWorkListRenderRunnable(HomeWorkListFragment_ target, HomeworkListReponse response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public void run() {
        HomeWorkListFragment_.runShowHomeworkList(target, response);
    }
}
