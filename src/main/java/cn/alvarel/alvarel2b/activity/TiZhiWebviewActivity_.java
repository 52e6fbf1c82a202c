/*
 * Subclass of TiZhiWebviewActivity that binds webView and titleView and moves showLoading and
 * showToast onto the main thread. onCreate makes this instance's notifier current while the
 * superclass is created, so init_ registers the activity on it, then restores the previous
 * notifier and sets the layout. Each setContentView overload fires the notifier, whose
 * onViewChanged looks up both views and then runs initViews, which starts the detail request.
 * Posted runnables reach the inherited bodies through the static callSuper methods.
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

public final class TiZhiWebviewActivity_
  extends TiZhiWebviewActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler, so work posted from a network callback runs on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public static TiZhiWebviewIntentBuilder_ intent(Context context) {
    return new TiZhiWebviewIntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must come before init_ so the listener is added to this instance's notifier and not to
    // whichever one was current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_tizhi_webview);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((SdkVersionHelper.getSdkInt() <5)) {
      // Below platform version 5, the first unrepeated back press calls onBackPressed by hand; the
      // event then still goes to TiZhiWebviewActivity.onKeyDown, which handles web history.
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showLoading(final String url) {
    // Posted rather than run at once, so callers on other threads never touch views directly.
    handler_.post(new TiZhiWebviewTitleRunnable(this, url));
  }

  @Override
  public void showToast(final String msg, final int length) {
    handler_.post(new TiZhiWebviewUpdateRunnable(this, msg, length));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    webView = ((ProgressWebView) hasViews.findViewById(R.id.webview));
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    // Both views are set before initViews, which writes the student name into titleView.
    initViews();
  }

  // Let the posted runnables run the inherited implementations on the UI thread.
  static void callSuperShowLoading(TiZhiWebviewActivity_ activity, String url) {
    activity.superShowLoading(url);
  }

  static void callSuperShowToast(TiZhiWebviewActivity_ activity, String msg, int length) {
    activity.superShowToast(msg, length);
  }

  private void superShowLoading(String url) {
    super.showLoading(url);
  }

  private void superShowToast(String msg, int length) {
    super.showToast(msg, length);
  }

}
