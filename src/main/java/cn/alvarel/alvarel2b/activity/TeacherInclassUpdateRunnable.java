/*
 * When run, passes the captured text and int code to TeacherInclassActivity_.callSuperShowToast
 * for the captured activity. Each instance replays a single fixed toast.
 */
package cn.alvarel.alvarel2b.activity;

class TeacherInclassUpdateRunnable
    implements Runnable
{

    final TeacherInclassActivity_ activity;
    final String text;
    final int code;

    TeacherInclassUpdateRunnable(TeacherInclassActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        TeacherInclassActivity_.callSuperShowToast(activity, text, code);
    }

}
