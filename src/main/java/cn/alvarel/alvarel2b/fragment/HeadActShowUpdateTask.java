/*
 * Wraps a HeadActShowResponse and its HeadActShowFragment_ in a Runnable, so showing the response
 * can be handed to whatever runs it.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HeadActShowResponse;

class HeadActShowUpdateTask implements Runnable {

    final HeadActShowFragment_ fragment;
    final HeadActShowResponse response;

    HeadActShowUpdateTask(HeadActShowFragment_ fragment, HeadActShowResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.showResponse(response);
    }
}
