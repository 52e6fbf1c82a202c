/*
 * Subclass of NoticeDetailActivity that binds its views and moves display work to the UI thread.
 * onCreate installs its own OnViewChangedNotifier around super.onCreate and then sets the layout.
 * Each setContentView variant fires that notifier, so onViewChanged looks up every view, attaches
 * the click and item-click listeners and calls initViews. showDetail, showLoading and showToast
 * become runnables posted to a main-looper Handler, which reach the parent implementations through
 * the static callSuper methods.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.InnerDetailModel;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeDetailActivity_
  extends NoticeDetailActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
   * showDetail, showLoading or showToast.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap sends registrations made during super.onCreate to this activity's notifier. The
    // previous notifier is restored right after, so other activities keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Adds this activity as a listener of the notifier just installed.
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers notifyViewChanged, which binds the views and runs initViews, so
    // this must come after the listener is registered.
    setContentView(R.layout.activity_notice_detail);
  }
  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every layout change runs onViewChanged again, so the views are rebound and initViews runs a
    // second time.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  // Lets the posted runnables reach the superclass implementations.
  static void callSuperShowDetail(NoticeDetailActivity_ activity, InnerDetailModel detail) {
      activity.superShowDetail(detail);
  }

  static void callSuperShowLoading(NoticeDetailActivity_ activity, String text) {
      activity.superShowLoading(text);
  }

  static void callSuperShowToast(NoticeDetailActivity_ activity, String text, int duration) {
      activity.superShowToast(text, duration);
  }

  private void superShowDetail(InnerDetailModel detail) {
      super.showDetail(detail);
  }

  private void superShowLoading(String text) {
      super.showLoading(text);
  }

  private void superShowToast(String text, int duration) {
      super.showToast(text, duration);
  }

  @Override
  public void showDetail(final InnerDetailModel detail) {
    // Always posts, even when already on the main thread, so the detail is drawn on a later loop
    // pass rather than inside the caller.
    mainHandler.post(new NoticeDetailModelRunnable(this, detail));
  }

  @Override
  public void showLoading(final String text) {
    mainHandler.post(new NoticeDetailTextRunnable(this, text));
  }

  @Override
  public void showToast(final String message, final int toastLength) {
    mainHandler.post(new NoticeDetailTextIntRunnable(this, message, toastLength));
  }

  /**
   * Returns a builder for an Intent that starts this activity from the given context.
   */
  public static NoticeDetailIntentBuilder intentBuilder(Context context) {
    return new NoticeDetailIntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null if the current layout lacks that id.
    gridView = ((ScrollLessGridView) hasViews.findViewById(R.id.notice_detail_gridview));
    deleteButton = ((ImageButton) hasViews.findViewById(R.id.topbar_delete_btn));
    readNumView = ((TextView) hasViews.findViewById(R.id.notice_detail_readnum));
    dateView = ((TextView) hasViews.findViewById(R.id.notice_detail_date));
    voteOperateLayout = ((LinearLayout) hasViews.findViewById(R.id.xiaonei_vote_operate));
    voiceBarView = ((ImageView) hasViews.findViewById(R.id.notice_detail_viocebar));
    avatarView = ((RoundedImageView) hasViews.findViewById(R.id.notice_detail_avator));
    voteShowLayout = ((LinearLayout) hasViews.findViewById(R.id.xiaonei_vote_showdata));
    contentView = ((TextView) hasViews.findViewById(R.id.notice_detail_content));
    titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
    voteRoot = ((FrameLayout) hasViews.findViewById(R.id.xiaonei_vote_root));
    voiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_detail_voice));
    publisherView = ((TextView) hasViews.findViewById(R.id.notice_detail_name));
    classView = ((TextView) hasViews.findViewById(R.id.notice_detail_class));
    View view_unread_notice_detail = hasViews.findViewById(R.id.unread_layout);
    // Listeners are attached only to views that exist in the layout.
    if (view_unread_notice_detail != null) {
      view_unread_notice_detail.setOnClickListener(new NoticeDetailClickListener(this));
    }
    if (deleteButton != null) {
      deleteButton.setOnClickListener(new NoticeDetailSecondClickListener(this));
    }
    if (gridView != null) {
      gridView.setOnItemClickListener(new NoticeDetailItemClickListener(this));
    }
    // initViews runs last so that every field it touches is already bound.
    initViews();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform did not dispatch onBackPressed, so the first back press
    // calls it here. The event still goes on to super.onKeyDown.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
