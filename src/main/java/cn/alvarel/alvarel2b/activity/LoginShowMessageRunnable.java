/*
 * Runnable that calls showToast on LoginActivity_ with a message and duration captured at
 * construction, so the toast can be posted to the UI thread.
 */
package cn.alvarel.alvarel2b.activity;

class LoginShowMessageRunnable implements Runnable {

  private final LoginActivity_ activity;
  private final String message;
  private final int duration;

  LoginShowMessageRunnable(final LoginActivity_ activity, final String message, final int duration) {
    this.activity = activity;
    this.message = message;
    this.duration = duration;
  }

  @Override
  public void run() {
    activity.showToast(message, duration);
  }
}
