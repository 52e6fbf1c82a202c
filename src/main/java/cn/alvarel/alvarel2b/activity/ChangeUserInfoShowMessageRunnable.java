/*
 * Runnable that shows a toast with a captured message and duration. It calls the static
 * MeChangeUserInfoActivity_.callSuperShowToast helper rather than showToast on the instance.
 */
package cn.alvarel.alvarel2b.activity;

class ChangeUserInfoShowMessageRunnable implements Runnable {

  private final MeChangeUserInfoActivity_ activity;
  private final String message;
  private final int duration;

  ChangeUserInfoShowMessageRunnable(final MeChangeUserInfoActivity_ activity, final String message, final int duration) {
    this.activity = activity;
    this.message = message;
    this.duration = duration;
  }

  @Override
  public void run() {
    MeChangeUserInfoActivity_.callSuperShowToast(activity, message, duration);
  }
}
