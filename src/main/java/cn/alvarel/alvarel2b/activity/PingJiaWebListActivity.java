/*
 * Shows one web page whose URL and title arrive as intent extras, and attaches a title listener
 * and a WebView client built with this activity. The top-bar back button and the hardware back key
 * both step back through the WebView's history first and leave the activity only when there is no
 * history left.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ProgressWebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webview)
public class PingJiaWebListActivity extends BaseActivity{

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.webview)
    ProgressWebView webView;
    String url;

    @Override
    public void backClick(View view) {
        // The activity closes only when the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            PingJiaWebListActivity.this.onBackPressed();
        }
    }

    @AfterViews
    void initViews() {

        Intent intent = getIntent();

        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // A missing or empty title leaves the layout's own title text in place.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        // With no URL nothing is loaded, but the listener and client below are still attached.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setOnWebViewTitleListener(new PingJiaWebListTitleListener(this));

        webView.setWebViewClient(new PingJiaWebListWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key so the activity stays open. Any other key, or back with
        // no history, gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
