/*
 * Keeps navigation inside the WeiKe_ShowVideoActivity web view. A progress dialog is shown from
 * each page start until that page finishes.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiKeShowVideoWebViewClient
    extends WebViewClient
{

    final WeiKe_ShowVideoActivity activity;


    AlertDialog.Builder dialogBuilder;

    WeiKeShowVideoWebViewClient(WeiKe_ShowVideoActivity activity) {
        this.activity = activity;
        dialogBuilder = new AlertDialog.Builder(activity).setTitle("加载失败");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Closing the dialog here pairs with the one opened in onPageStarted.
        activity.dismissDialog();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgressDialog(null, "正在加载资源");
    }

}
