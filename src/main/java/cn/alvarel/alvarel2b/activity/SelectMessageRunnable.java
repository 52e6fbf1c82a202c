/*
 * Holds a message and, when run, passes it to InnerSelectActivity_.superShowLoading, so the
 * loading display can be queued as a task.
 */
package cn.alvarel.alvarel2b.activity;

class SelectMessageRunnable implements Runnable {
        final InnerSelectActivity_ activity;
        final String message;

        SelectMessageRunnable(InnerSelectActivity_ activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            InnerSelectActivity_.superShowLoading(activity, message);
        }

    }
