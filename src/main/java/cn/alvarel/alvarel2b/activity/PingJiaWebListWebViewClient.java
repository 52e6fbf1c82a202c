package cn.alvarel.alvarel2b.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the evaluation pages' links inside the activity's web view; the progress bar and title
 * stay with the ProgressWebView's chrome client.
 */
class PingJiaWebListWebViewClient extends WebViewClient {
    final PingJiaWebListActivity activity;

    PingJiaWebListWebViewClient(PingJiaWebListActivity activity) {
        this.activity = activity;
    }

    /**
     * Every URL is loaded in this view, whatever its scheme. Returning true tells the WebView the
     * link is handled, so it does not also try to hand it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
