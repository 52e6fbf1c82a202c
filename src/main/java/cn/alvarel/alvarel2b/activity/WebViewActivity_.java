/*
 * Wires WebViewActivity's annotated fields at runtime. onCreate registers this object with its own
 * OnViewChangedNotifier, and every setContentView variant then notifies it, so onViewChanged looks
 * up the web view and title view by id and calls initViews. showLoading and showToast do not run
 * directly: they are posted to a main-looper Handler, and the runnables reach the superclass
 * methods through the static callSuper helpers. intentBuilder returns a builder for intents that
 * start this activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ProgressWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static WebViewIntentBuilder intentBuilder(Context context) {
		return new WebViewIntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below SDK level 5 does a first back press (repeat count 0) also call onBackPressed,
		// and the key then still goes on to WebViewActivity's handling.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The own notifier is made current so that registerViewListener adds this activity to it,
		// and the previous notifier is restored after super.onCreate. setContentView still reaches
		// the listener because it calls the field directly.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_webview);
	}

	private void registerViewListener(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	// Lets the posted runnables reach the superclass implementations.
	static void callSuperShowLoading(WebViewActivity_ activity, String str) {
		activity.superShowLoading(str);
	}

	static void callSuperShowToast(WebViewActivity_ activity, String str, int type) {
		activity.superShowToast(str, type);
	}

	private void superShowLoading(String str) {
		super.showLoading(str);
	}

	private void superShowToast(String str, int type) {
		super.showToast(str, type);
	}

	@Override
	public void showLoading(String str) {
		// Posting defers the call to the main thread's queue, so it runs after the current message
		// even when called on the main thread.
		handler_.post(new WebViewActivityTitleRunnable(this, str));
	}

	@Override
	public void showToast(String str, int type) {
		handler_.post(new WebViewActivityUpdateRunnable(this, str, type));
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		webView = ((ProgressWebView) hasViews.findViewById(R.id.webview));
		titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
		initViews();
	}
}
