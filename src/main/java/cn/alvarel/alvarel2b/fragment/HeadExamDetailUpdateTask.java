package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HeadExamAllResponse;

/**
 * Runnable that posts the parsed exam response back into the fragment through its showExam.
 */
class HeadExamDetailUpdateTask implements Runnable {
    final HeadExamDetailFragment_ fragment;
    final HeadExamAllResponse response;

    HeadExamDetailUpdateTask(HeadExamDetailFragment_ headExamDetailFragment_, HeadExamAllResponse headExamAllResponse) {
        fragment = headExamDetailFragment_;
        response = headExamAllResponse;
    }

    @Override
    public void run() {
        fragment.showExam(response);
    }
}
