/*
 * Subclass of TeacherInclassActivity that binds its views and sends showClasses and showToast to
 * the main thread. onCreate registers this instance as listener on its own notifier while the
 * superclass is created, restores the previous notifier and then sets the layout. The
 * setContentView overloads fire the notifier, and onViewChanged fills viewPager, tabIndicator,
 * titleView and addButton before calling initViews. showClasses and showToast post runnables to
 * handler_, which reach the inherited bodies through the static callSuper methods, so the list
 * response may arrive on any thread.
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
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherInclassActivity_
  extends TeacherInclassActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public static TeacherInclassIntentBuilder_ intent(Context context) {
    return new TeacherInclassIntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ targets the current notifier, so this swap must come before it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, and through it initViews and the first class
    // request.
    setContentView(R.layout.activity_teacher_inclass);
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
    // Below platform version 5, the first unrepeated press of the back key is mapped to
    // onBackPressed by hand; super still receives the event.
    if ((SdkVersionHelper.getSdkInt() <5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showClasses(final ClassesResponse classesResponse) {
    // Posted to the main looper because showClasses changes the pager and the indicator, which
    // must happen on the UI thread.
    handler_.post(new TeacherInclassClassesRunnable(this, classesResponse));
  }

  @Override
  public void showToast(final String msg, final int length) {
    handler_.post(new TeacherInclassUpdateRunnable(this, msg, length));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
    tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.indicator));
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    // addButton has to be bound here as well, because initViews sets its visibility and click
    // listener.
    addButton = ((ImageButton) hasViews.findViewById(R.id.topbar_add_btn));
    initViews();
  }

  // Let the posted runnables run the inherited implementations on the UI thread.
  static void callSuperShowClasses(TeacherInclassActivity_ activity, ClassesResponse classesResponse) {
    activity.superShowClasses(classesResponse);
  }

  static void callSuperShowToast(TeacherInclassActivity_ activity, String msg, int length) {
    activity.superShowToast(msg, length);
  }

  private void superShowClasses(ClassesResponse classesResponse) {
    super.showClasses(classesResponse);
  }

  private void superShowToast(String msg, int length) {
    super.showToast(msg, length);
  }

}
