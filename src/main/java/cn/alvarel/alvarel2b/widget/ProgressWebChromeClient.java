package cn.alvarel.alvarel2b.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the ProgressWebView's top bar and forwards page titles to its title listener.
 */
class ProgressWebChromeClient extends WebChromeClient {

    final ProgressWebView webView;

    ProgressWebChromeClient(ProgressWebView webView) {
        this.webView = webView;
    }

    /**
     * The bar shows while a page loads and is hidden once it reaches 100.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            // Any value below 100 shows the bar again, so the next page load brings it back.
            if (webView.progressBar.getVisibility() == View.GONE) {
                webView.progressBar.setVisibility(View.VISIBLE);
            }
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title listener is optional; without one, titles only go to the superclass.
        if (webView.titleListener != null) {
            webView.titleListener.onTitleChanged(title);
        }
        super.onReceivedTitle(view, title);
    }
}
