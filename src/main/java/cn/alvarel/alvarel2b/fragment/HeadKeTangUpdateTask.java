/*
 * Holds the fragment and a parsed class response so that the static callSuperShowClasses runs on
 * them only when this Runnable executes, on whichever thread it is posted to.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse;

/**
 * Runnable handing the class record response to the fragment via callSuperShowClasses.
 */
class HeadKeTangUpdateTask implements Runnable {
    final HeadKeTangFragment_ fragment;
    final HeadTeacherInclassResponse response;

    HeadKeTangUpdateTask(HeadKeTangFragment_ headKeTangFragment_, HeadTeacherInclassResponse headTeacherInclassResponse) {
        fragment = headKeTangFragment_;
        response = headTeacherInclassResponse;
    }

    @Override
    public void run() {
        HeadKeTangFragment_.callSuperShowClasses(fragment, response);
    }
}
