/*
 * Captures the fragment and a parsed homework response at construction and delivers them only when
 * run is called, so the poster decides the thread and the moment at which showHomework executes.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HeadHomeworkResponse;

/**
 * Runnable passing the homework response to the fragment through showHomework.
 */
class HeadHomeworkUpdateTask implements Runnable {
    final HeadHomeworkFragment_ fragment;
    final HeadHomeworkResponse response;

    HeadHomeworkUpdateTask(HeadHomeworkFragment_ headHomeworkFragment_, HeadHomeworkResponse headHomeworkResponse) {
        fragment = headHomeworkFragment_;
        response = headHomeworkResponse;
    }

    @Override
    public void run() {
        fragment.showHomework(response);
    }
}
