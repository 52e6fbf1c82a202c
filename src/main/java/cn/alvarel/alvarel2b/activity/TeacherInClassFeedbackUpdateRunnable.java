/*
 * When run, hands the captured text and int code to
 * TeacherInClassFeedbackActivity_.callSuperShowToast for the captured activity. The final fields
 * mean each instance replays exactly one toast.
 */
package cn.alvarel.alvarel2b.activity;

class TeacherInClassFeedbackUpdateRunnable
    implements Runnable
{

    final TeacherInClassFeedbackActivity_ activity;
    final String text;
    final int code;

    TeacherInClassFeedbackUpdateRunnable(TeacherInClassFeedbackActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        TeacherInClassFeedbackActivity_.callSuperShowToast(activity, text, code);
    }

}
