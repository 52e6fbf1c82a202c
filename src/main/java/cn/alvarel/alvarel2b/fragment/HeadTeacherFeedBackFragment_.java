/*
 * Subclass that keeps the inflated root view for findViewById and routes showFeedback through a
 * Handler on the main looper. This makes the parent's list update run on the UI thread, whichever
 * thread delivers the parsed model. onCreate installs its own OnViewChangedNotifier while the
 * parent's onCreate runs and restores the previous one afterwards.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadTeacherFeedBackFragment_ extends HeadTeacherFeedBackFragment implements HasViews {
  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    rootView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public View findViewById(int id) {
    // Returns null once onDestroyView has cleared the root view.
    return (rootView_ == null)?null:rootView_.findViewById(id);
  }

  @Override
  public void showFeedback(final HeadTeacherFeedBackModel feedbackmodel) {
    // Posting defers the parent's showFeedback to the main thread. The task is built with this
    // fragment and the model.
    handler_.post(new HeadTeacherFeedBackUpdateTask(this, feedbackmodel));
  }

  /**
   * Static entry for the posted task to reach the private bridge to the parent's implementation.
   */
  static void runShowFeedback(HeadTeacherFeedBackFragment_ fragment_, HeadTeacherFeedBackModel feedbackmodel) {
    fragment_.superShowFeedback(feedbackmodel);
  }

  private void superShowFeedback(HeadTeacherFeedBackModel feedbackmodel) {
    super.showFeedback(feedbackmodel);
  }

  private void init_(Bundle savedInstanceState) {
  }

}
