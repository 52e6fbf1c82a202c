/*
 * Holds a message and toast duration and, when run, passes both to
 * InnerSelectActivity_.superShowToast, so the toast can be queued as a task and shown when the
 * queue runs it.
 */
package cn.alvarel.alvarel2b.activity;

class SelectMessageWithDurationRunnable implements Runnable {
        final InnerSelectActivity_ activity;
        final String message;
        final int duration;

        SelectMessageWithDurationRunnable(InnerSelectActivity_ activity, String message,
                int duration) {
            this.activity = activity;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void run() {
            InnerSelectActivity_.superShowToast(activity, message, duration);
        }
    }
