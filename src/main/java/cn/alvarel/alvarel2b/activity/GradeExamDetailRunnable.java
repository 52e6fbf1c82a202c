/*
 * Deferred task that shows a toast on the activity through callSuperShowToast, using the message
 * and code captured when it was built.
 */
package cn.alvarel.alvarel2b.activity;

class GradeExamDetailRunnable implements Runnable {
    final GradeExamDetailActivity_ activity;
    final String message; final int code;
    GradeExamDetailRunnable(GradeExamDetailActivity_ activity, String message, int code) { this.activity=activity; this.message=message; this.code=code; }
    @Override
    public void run() { GradeExamDetailActivity_.callSuperShowToast(activity, message, code); }
}
