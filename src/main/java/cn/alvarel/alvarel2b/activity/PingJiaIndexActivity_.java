/*
 * Extends PingJiaIndexActivity to bind its views and to move two UI calls onto the main thread.
 * onCreate installs this instance's own OnViewChangedNotifier while the superclass onCreate runs,
 * then restores the previous one and sets the layout. Each setContentView overload notifies
 * listeners, so onViewChanged looks up the title, pager and indicator views and then calls
 * initViews. setupViewPager and showToast only post runnables to a main-looper Handler, and the
 * superclass versions stay reachable through the private super methods and their static callSuper
 * wrappers.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PingJiaIndexActivity_
  extends PingJiaIndexActivity
  implements HasViews, OnViewChangedListener
{
  
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted work runs on the UI thread whichever thread calls
   * setupViewPager or showToast.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static PingJiaIndexIntentBuilder intentBuilder(Context context) {
    return new PingJiaIndexIntentBuilder(context);
  }
  
  private void registerViewNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  // Used by the runnables posted to the main thread to reach the superclass implementation.
  static void callSuperSetupViewPager(PingJiaIndexActivity_ activity, ClassesResponse response) {
    activity.superSetupViewPager(response);
  }
  
  static void callSuperShowToast(PingJiaIndexActivity_ activity, String message, int time) {
    activity.superShowToast(message, time);
  }
  
  @Override
  public void setupViewPager(ClassesResponse response) {
    // Returns at once and the pager work happens later on the main thread, so a caller can't rely
    // on the pager being set up when this returns.
    handler.post(new PingJiaIndexClassesRunnable(this, response));
  }
  
  @Override
  public void showToast(String message, int time) {
    handler.post(new PingJiaIndexToastRunnable(this, message, time));
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    viewPager = ((ViewPager) hasViews.findViewById(R.id.pingjia_viewpager));
    indicator = ((TabPageIndicator) hasViews.findViewById(R.id.pingjia_indicator));
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap brackets only super.onCreate, so listeners registered during it go to viewNotifier,
    // and the previously installed notifier is back in place afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so view binding and initViews happen only once the superclass has
    // finished its own onCreate work.
    setContentView(R.layout.activity_pingjia_main);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API 5 the platform does not dispatch onBackPressed, so a first, non-repeated back
    // press is routed to it here; on newer versions this branch is skipped.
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
    // Calling any setContentView overload again reruns onViewChanged, which rebinds the views and
    // calls initViews a second time.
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
  
  private void superSetupViewPager(ClassesResponse response) {
    super.setupViewPager(response);
  }
  
  private void superShowToast(String message, int time) {
    super.showToast(message, time);
  }
}
