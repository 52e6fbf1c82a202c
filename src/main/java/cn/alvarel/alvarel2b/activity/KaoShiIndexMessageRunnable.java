/*
 * Carries a toast message and duration and, when run, passes them to
 * KaoShiIndexActivity_.superShowToast, so the toast can be shown later from a posted task.
 */
package cn.alvarel.alvarel2b.activity;

class KaoShiIndexMessageRunnable implements Runnable {
        final KaoShiIndexActivity_ activity;
        final String message;
        final int duration;

        KaoShiIndexMessageRunnable(KaoShiIndexActivity_ activity, String message, int duration) {
            this.activity = activity;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void run() {
            KaoShiIndexActivity_.superShowToast(activity, message, duration);
        }

    }
