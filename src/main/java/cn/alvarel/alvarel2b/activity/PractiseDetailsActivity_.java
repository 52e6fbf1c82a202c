/*
 * Extends PractiseDetailsActivity to bind its four views and to run showToast on the main thread.
 * onCreate installs this instance's notifier only for the duration of super.onCreate, restores the
 * previous notifier, and then sets the layout. setContentView then notifies listeners, so
 * onViewChanged looks up the title, delete button, pager and indicator before calling setupViews.
 * showToast posts a runnable to a main-looper Handler, and the superclass toast stays reachable
 * through superShowToast and its static wrapper.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PractiseDetailsActivity_
  extends PractiseDetailsActivity
  implements HasViews, OnViewChangedListener
{
  
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * A main-looper handler, so toasts requested from any thread are shown on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static PractiseDetailsIntentBuilder intentBuilder(Context context) {
    return new PractiseDetailsIntentBuilder(context);
  }
  
  private void registerViewNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  // Used by the runnable posted to the main thread to reach the superclass implementation.
  static void callSuperShowToast(PractiseDetailsActivity_ activity, String message, int time) {
    activity.superShowToast(message, time);
  }
  
  @Override
  public void showToast(String message, int time) {
    // Queued, not run inline, so the toast appears on a later main-thread turn.
    handler.post(new PractiseDetailsMessageRunnable(this, message, time));
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    deleteButton = ((ImageView) hasViews.findViewById(R.id.topbar_delete_btn));
    viewPager = ((ViewPager) hasViews.findViewById(R.id.practise_details_viewpager));
    indicator = ((TabPageIndicator) hasViews.findViewById(R.id.practise_details_indicator));
    // setupViews uses all four fields, so every lookup comes before this call.
    setupViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Listeners registered during super.onCreate go to viewNotifier; the earlier notifier is put
    // back immediately afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Coming after super.onCreate, this ensures the extras read there are already stored when
    // setupViews builds the tab fragments.
    setContentView(R.layout.activity_practise_details);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // onBackPressed first appears in API 5, so on older platforms a first, non-repeated back press
    // is passed to it here.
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
    // Each content change triggers onViewChanged, so setting content again rebinds the views and
    // rebuilds the tabs.
    this.viewNotifier.notifyViewChanged(this);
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
  
  private void superShowToast(String message, int time) {
    super.showToast(message, time);
  }
}
