/*
 * Runnable that shows the loading indicator with a captured message. It goes through the static
 * MeChangeUserInfoActivity_.callSuperShowLoading helper instead of an instance call.
 */
package cn.alvarel.alvarel2b.activity;

class ChangeUserInfoUpdateRunnable implements Runnable {

  private final MeChangeUserInfoActivity_ activity;
  private final String message;

  ChangeUserInfoUpdateRunnable(final MeChangeUserInfoActivity_ activity, final String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    MeChangeUserInfoActivity_.callSuperShowLoading(activity, message);
  }
}
