package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards a forgot-password click to LoginActivity_.onViewClicked, which decides what to do from
 * the View it receives.
 */
class LoginForgotPasswordClickListener implements View.OnClickListener {

  private final LoginActivity_ activity;

  LoginForgotPasswordClickListener(final LoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    activity.onViewClicked(view);
  }
}
