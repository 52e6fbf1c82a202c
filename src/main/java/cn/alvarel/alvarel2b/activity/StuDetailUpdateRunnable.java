/*
 * When run, passes the captured text and int code to StuDetailActivity_.callSuperShowToast for the
 * captured activity. Each instance holds one fixed toast.
 */
package cn.alvarel.alvarel2b.activity;

class StuDetailUpdateRunnable
    implements Runnable
{

    final StuDetailActivity_ activity;
    final String text;
    final int code;

    StuDetailUpdateRunnable(StuDetailActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        StuDetailActivity_.callSuperShowToast(activity, text, code);
    }

}
