/*
 * Runnable that defers LoginActivity_.showLoading with the message captured when it was created,
 * for posting to another thread.
 */
package cn.alvarel.alvarel2b.activity;

class LoginUpdateRunnable implements Runnable {

  private final LoginActivity_ activity;
  private final String message;

  LoginUpdateRunnable(final LoginActivity_ activity, final String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    activity.showLoading(message);
  }
}
