/*
 * When run, passes the captured text and int code to TiZhiWebviewActivity_.callSuperShowToast for
 * the captured activity. Each instance holds one unchanging toast.
 */
package cn.alvarel.alvarel2b.activity;

class TiZhiWebviewUpdateRunnable
    implements Runnable
{

    final TiZhiWebviewActivity_ activity;
    final String text;
    final int code;

    TiZhiWebviewUpdateRunnable(TiZhiWebviewActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        TiZhiWebviewActivity_.callSuperShowToast(activity, text, code);
    }

}
