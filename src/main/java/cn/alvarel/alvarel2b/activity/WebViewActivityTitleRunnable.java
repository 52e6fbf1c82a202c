/*
 * When run, passes the captured text to WebViewActivity_.callSuperShowLoading for the captured
 * activity. Each instance shows one fixed loading message.
 */
package cn.alvarel.alvarel2b.activity;

class WebViewActivityTitleRunnable
    implements Runnable
{

    final WebViewActivity_ activity;
    final String text;

    WebViewActivityTitleRunnable(WebViewActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        WebViewActivity_.callSuperShowLoading(activity, text);
    }

}
