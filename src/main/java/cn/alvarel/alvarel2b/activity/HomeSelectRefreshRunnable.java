package cn.alvarel.alvarel2b.activity;

class HomeSelectRefreshRunnable implements Runnable {


    /**
     * Redraws the receiver lists on the UI thread after they have been parsed.
     */
    @Override
    public void run() {
        // runs the inherited implementation, not the UI-thread override
        HomeSelectActivity_.superShowReceivers(activity);
    }


    HomeSelectRefreshRunnable(HomeSelectActivity_ context) {
        activity = context;
    }


    final HomeSelectActivity_ activity;
}
