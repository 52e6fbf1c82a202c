/*
 * Extends PingJiaWebListActivity to bind the WebView and title views and to run showLoading and
 * showToast on the main thread. onCreate swaps in this instance's notifier around the superclass
 * onCreate, restores the old one, and then sets the layout. Every setContentView overload fires
 * notifyViewChanged, which leads to onViewChanged and then initViews. The two UI methods just post
 * runnables to a main-looper Handler, and the static callSuper wrappers reach the superclass code
 * through the private super methods.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Build;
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

public final class PingJiaWebListActivity_
  extends PingJiaWebListActivity
  implements HasViews, OnViewChangedListener
{
  
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Posting through this handler puts the loading and toast work on the UI thread even when the
   * call comes from a background thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static PingJiaWebListIntentBuilder intentBuilder(Context context) {
    return new PingJiaWebListIntentBuilder(context);
  }
  
  private void registerViewNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  // Used by the runnables posted to the main thread to reach the superclass implementation.
  static void callSuperShowLoading(PingJiaWebListActivity_ activity, String url) {
    activity.superShowLoading(url);
  }
  
  static void callSuperShowToast(PingJiaWebListActivity_ activity, String message, int time) {
    activity.superShowToast(message, time);
  }
  
  @Override
  public void showLoading(String url) {
    // The call is queued rather than run inline, so the superclass showLoading executes on a later
    // main-thread turn.
    handler.post(new PingJiaWebListRunnable(this, url));
  }
  
  @Override
  public void showToast(String message, int time) {
    handler.post(new PingJiaWebListToastRunnable(this, message, time));
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // initViews uses both webView and titleView, so both are assigned before it is called.
    webView = ((ProgressWebView) hasViews.findViewById(R.id.webview));
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored right after super.onCreate, so only listeners registered
    // during that call end up on viewNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Binding happens here, after the superclass onCreate, through the notifier in setContentView.
    setContentView(R.layout.activity_webview);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // onBackPressed exists only from API 5, so older platforms get a first, non-repeated back
    // press forwarded to it manually.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after each content change means a later setContentView rebinds the fields and
    // reruns initViews.
    viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }
  
  private void superShowLoading(String url) {
    super.showLoading(url);
  }
  
  private void superShowToast(String message, int time) {
    super.showToast(message, time);
  }
}
