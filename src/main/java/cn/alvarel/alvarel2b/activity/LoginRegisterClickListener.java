package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Passes a register click to LoginActivity_.onViewClicked, which uses the clicked View to choose
 * the action.
 */
class LoginRegisterClickListener implements View.OnClickListener {

  private final LoginActivity_ activity;

  LoginRegisterClickListener(final LoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    activity.onViewClicked(view);
  }
}
