/*
 * When run, hands the captured text and int code to WebViewActivity_.callSuperShowToast for the
 * captured activity. Each instance replays one fixed toast.
 */
package cn.alvarel.alvarel2b.activity;

class WebViewActivityUpdateRunnable
    implements Runnable
{

    final WebViewActivity_ activity;
    final String text;
    final int code;

    WebViewActivityUpdateRunnable(WebViewActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        WebViewActivity_.callSuperShowToast(activity, text, code);
    }

}
