package cn.alvarel.alvarel2b.activity;

/**
 * Deferred task that runs the login-state check.
 */
class LaunchCheckRunnable implements java.lang.Runnable {
    final LaunchActivity activity;

    LaunchCheckRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.checkLoginState();
    }

}
