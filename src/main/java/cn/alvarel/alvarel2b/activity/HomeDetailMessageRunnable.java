/*
 * Stores a loading message with its HomeDetailActivity_ so that showing the loading indicator can
 * run later as a Runnable, through the static superShowLoading helper.
 */
package cn.alvarel.alvarel2b.activity;

class HomeDetailMessageRunnable implements Runnable {

    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeDetailActivity_.superShowLoading(activity, message);
    }


    HomeDetailMessageRunnable(HomeDetailActivity_ context, String s) {
        this.message = s;
        activity = context;
    }


    final HomeDetailActivity_ activity;
    final String message;
}
