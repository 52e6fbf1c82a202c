package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards a click on the login view to LoginActivity_.onViewClicked, which tells targets apart by
 * the View passed in.
 */
class LoginClickListener implements View.OnClickListener {

  private final LoginActivity_ activity;

  LoginClickListener(final LoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    activity.onViewClicked(view);
  }
}
