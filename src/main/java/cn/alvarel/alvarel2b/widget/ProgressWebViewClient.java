/*
 * Makes each link that the page follows load in the same WebView.
 */
package cn.alvarel.alvarel2b.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the ProgressWebView.
 */
class ProgressWebViewClient extends WebViewClient {

    final ProgressWebView webView;

    ProgressWebViewClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the WebView that this URL has been handled here.
        view.loadUrl(url);
        return true;
    }
}
