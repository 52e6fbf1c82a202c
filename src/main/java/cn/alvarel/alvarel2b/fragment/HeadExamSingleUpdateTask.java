package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HeadExamSingleResponse;

/**
 * Runnable that hands the single exam response to the fragment via showExam.
 */
class HeadExamSingleUpdateTask implements Runnable {
    final HeadExamSingleFragment_ fragment;
    final HeadExamSingleResponse response;

    HeadExamSingleUpdateTask(HeadExamSingleFragment_ headExamSingleFragment_, HeadExamSingleResponse headExamSingleResponse) {
        fragment = headExamSingleFragment_;
        response = headExamSingleResponse;
    }

    @Override
    public void run() {
        fragment.showExam(response);
    }
}
