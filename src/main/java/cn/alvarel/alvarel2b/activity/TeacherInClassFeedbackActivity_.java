/*
 * Subclass of TeacherInClassFeedbackActivity that binds its views and moves toast calls onto the
 * main thread. onCreate makes this instance's notifier current while the superclass is created, so
 * the listener registered in init_ lands on it. It then restores the previous notifier and sets
 * the layout. Every setContentView overload fires the notifier, whose onViewChanged fills
 * titleView, tabIndicator and viewPager before running initViews, so initViews never sees unset
 * views.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherInClassFeedbackActivity_
  extends TeacherInClassFeedbackActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; once onCreate has run, its listener is this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so whatever is posted here runs on the UI thread no matter which
   * thread calls showToast.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public static TeacherInClassFeedbackIntentBuilder_ intent(Context context) {
    return new TeacherInClassFeedbackIntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_, because registerOnViewChangedListener adds to whichever
    // notifier is current; restoring it afterwards leaves the previous notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate is what triggers onViewChanged, through the
    // overridden setContentView below.
    setContentView(R.layout.activity_teacher_innerclass_feedback);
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
    // Below platform version 5 the back key is not routed to onBackPressed automatically, so its
    // first non-repeated press is forwarded by hand; the event still goes to super.
    if ((SdkVersionHelper.getSdkInt() <5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showToast(final String msg, final int length) {
    handler_.post(new TeacherInClassFeedbackUpdateRunnable(this, msg, length));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All three lookups happen before initViews so that it can use the fields.
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.indicator));
    viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
    initViews();
  }

  // Lets the posted runnable run the inherited implementation on the UI thread.
  static void callSuperShowToast(TeacherInClassFeedbackActivity_ activity, String msg, int length) {
    activity.superShowToast(msg, length);
  }

  private void superShowToast(String msg, int length) {
    super.showToast(msg, length);
  }

}
