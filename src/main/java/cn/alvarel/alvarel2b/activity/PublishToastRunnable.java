/*
 * Carries a message and, when run, passes it to InnerPublishActivity_.superShowLoading, so the
 * loading display can be posted as a task.
 */
package cn.alvarel.alvarel2b.activity;

class PublishToastRunnable implements Runnable {
        final InnerPublishActivity_ activity;
        final String message;

        PublishToastRunnable(InnerPublishActivity_ activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            InnerPublishActivity_.superShowLoading(activity, message);
        }

    }
