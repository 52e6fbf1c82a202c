/*
 * Carries a message and toast duration and, when run, passes them to
 * InnerPublishActivity_.superShowToast, so the toast call can be posted and run later.
 */
package cn.alvarel.alvarel2b.activity;

class PublishShowMessageRunnable implements Runnable{
        final InnerPublishActivity_ activity;
        final String message;
        final int duration;

        PublishShowMessageRunnable(InnerPublishActivity_ activity, String message, int duration) {
            this.activity = activity;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void run() {
            InnerPublishActivity_.superShowToast(activity, message, duration);
        }

    }
