/*
 * Shows a web page in a ProgressWebView, taking the address and top-bar title from the "url" and
 * "title" intent extras. Both the top-bar back button and the hardware back key step back through
 * the page history before they leave the activity.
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
public class WebViewActivity extends BaseActivity {

	@ViewById(R.id.webview)
	ProgressWebView webView;
	@ViewById(R.id.topbar_title)
	TextView titleView;

	private String url;

	/**
	 * 顶部导航栏返回按钮
	 */
	@Override
	public void backClick(View view) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			onBackPressed();
		}
	}

	/**
	 * Runs once the views are bound. An empty or missing title keeps the layout's own title text,
	 * and an empty or missing url loads nothing.
	 */
	@AfterViews
	void initViews() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			// Returning true consumes the key, so the activity stays open while page history
			// remains.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
