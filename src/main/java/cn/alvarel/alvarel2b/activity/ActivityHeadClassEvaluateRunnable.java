/*
 * Runnable that defers a showLoading call on ActivityHeadClassEvaluate_ with a message fixed at
 * construction, so it can be posted and run later.
 */
package cn.alvarel.alvarel2b.activity;

class ActivityHeadClassEvaluateRunnable implements Runnable {

  private final ActivityHeadClassEvaluate_ activity;
  private final String message;

  ActivityHeadClassEvaluateRunnable(final ActivityHeadClassEvaluate_ activity, final String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    activity.showLoading(message);
  }
}
