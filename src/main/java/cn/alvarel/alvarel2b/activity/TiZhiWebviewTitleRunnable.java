/*
 * When run, passes the captured text to TiZhiWebviewActivity_.callSuperShowLoading for the
 * captured activity, so each instance shows one fixed loading message.
 */
package cn.alvarel.alvarel2b.activity;

class TiZhiWebviewTitleRunnable
    implements Runnable
{

    final TiZhiWebviewActivity_ activity;
    final String text;

    TiZhiWebviewTitleRunnable(TiZhiWebviewActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TiZhiWebviewActivity_.callSuperShowLoading(activity, text);
    }

}
