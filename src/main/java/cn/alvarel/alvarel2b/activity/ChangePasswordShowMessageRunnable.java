/*
 * Runnable that replays a showToast call on MeChangePasswdActvity_ with the message and duration
 * captured when it was built, for posting to another thread.
 */
package cn.alvarel.alvarel2b.activity;

class ChangePasswordShowMessageRunnable implements Runnable {

  private final MeChangePasswdActvity_ activity;
  private final String message;
  private final int duration;

  ChangePasswordShowMessageRunnable(final MeChangePasswdActvity_ activity, final String message, final int duration) {
    this.activity = activity;
    this.message = message;
    this.duration = duration;
  }

  @Override
  public void run() {
    activity.showToast(message, duration);
  }
}
