package cn.alvarel.alvarel2b.activity;

/**
 * Deferred task that sends the user to login.
 */
class LaunchNavigateRunnable implements java.lang.Runnable {
    final LaunchActivity activity;

    LaunchNavigateRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.goToLogin();
    }

}
