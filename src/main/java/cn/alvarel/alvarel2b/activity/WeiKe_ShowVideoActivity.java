/*
 * Plays a video by loading the "url" extra in a full-screen WebView that keeps the screen on. The
 * WebView has JavaScript enabled, runs without cache, and sends the stored token as an
 * Authorization header on the load. The close button, through WeiKeShowVideoCloseListener, and the
 * back key both leave the activity. onDestroy then clears the cache and destroys the WebView.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class WeiKe_ShowVideoActivity extends BaseActivity {

	private ImageButton closeButton;

	private String videoUrl;

	private WebView webView;

	private WebSettings webSettings;

	/**
	 * Needs webView found and videoUrl read first, which onCreate does before calling this. The
	 * extra headers are passed only with this loadUrl call.
	 */
	public void initWebView() {
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		webSettings = webView.getSettings();

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);

		webView.setWebViewClient(new WeiKeShowVideoWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());

		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Authorization",
				CommonUtils.getWeikeToken(this));
		webView.loadUrl(videoUrl, extraHeaders);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Requires an extras bundle on the intent. A missing "url" gives null.
		videoUrl = getIntent().getExtras().getString("url");

		webView = (WebView) findViewById(R.id.webview);
		closeButton = (ImageButton) findViewById(R.id.video_close_btn);
		closeButton.setOnClickListener(new WeiKeShowVideoCloseListener(this));
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearCache(true) also deletes on-disk cache files before the WebView is destroyed. The
		// field is then nulled so the destroyed view is not kept.
		webView.clearCache(true);
		webView.destroy();
		webView = null;
	}

	/**
	 * The back key is consumed on release and finishes the activity. Other keys are passed to the
	 * superclass and its result is returned.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
