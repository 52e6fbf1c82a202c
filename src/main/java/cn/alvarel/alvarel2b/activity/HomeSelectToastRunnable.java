/*
 * Captures a toast message, its duration and the HomeSelectActivity_ so that the toast can run
 * later as a Runnable. All three go to the static superShowToast helper.
 */
package cn.alvarel.alvarel2b.activity;

class HomeSelectToastRunnable implements Runnable {

    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeSelectActivity_.superShowToast(activity, message, duration);
    }


    HomeSelectToastRunnable(HomeSelectActivity_ context, String s, int i) {
        this.message = s;
        this.duration = i;
        activity = context;
    }


    final HomeSelectActivity_ activity;
    final String message;
    final int duration;
}
