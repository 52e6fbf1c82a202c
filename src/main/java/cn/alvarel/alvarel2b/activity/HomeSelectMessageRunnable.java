/*
 * Stores a loading message with its HomeSelectActivity_ so that showing the loading indicator can
 * run later as a Runnable, through the static superShowLoading helper.
 */
package cn.alvarel.alvarel2b.activity;

class HomeSelectMessageRunnable implements Runnable {


    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeSelectActivity_.superShowLoading(activity, message);
    }


    HomeSelectMessageRunnable(HomeSelectActivity_ context, String s) {
        this.message = s;
        activity = context;
    }


    final HomeSelectActivity_ activity;
    final String message;
}
