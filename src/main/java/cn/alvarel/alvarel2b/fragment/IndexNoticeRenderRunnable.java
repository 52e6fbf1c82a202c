/*
 * Holds a fragment and a notice response so showNotices can be called with that response later on
 * the thread running this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;

class IndexNoticeRenderRunnable implements Runnable {
    final IndexFragment_ target;

    final IndexNoticeResponse response;

    IndexNoticeRenderRunnable(IndexFragment_ target, IndexNoticeResponse response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public void run() {
        target.showNotices(response);
    }
}
