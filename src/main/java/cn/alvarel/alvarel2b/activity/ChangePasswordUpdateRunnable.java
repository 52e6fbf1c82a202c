/*
 * Runnable that defers showLoading on MeChangePasswdActvity_ with a message captured at
 * construction, so it can be queued and run later.
 */
package cn.alvarel.alvarel2b.activity;

class ChangePasswordUpdateRunnable implements Runnable {

  private final MeChangePasswdActvity_ activity;
  private final String message;

  ChangePasswordUpdateRunnable(final MeChangePasswdActvity_ activity, final String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    activity.showLoading(message);
  }
}
