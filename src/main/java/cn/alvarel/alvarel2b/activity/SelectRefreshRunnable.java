/*
 * When run, calls InnerSelectActivity_.superUpdateListViews, so the list refresh can be posted as
 * a task.
 */
package cn.alvarel.alvarel2b.activity;

class SelectRefreshRunnable implements Runnable {
        final InnerSelectActivity_ activity;

        SelectRefreshRunnable(InnerSelectActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            InnerSelectActivity_.superUpdateListViews(activity);
        }

    }
