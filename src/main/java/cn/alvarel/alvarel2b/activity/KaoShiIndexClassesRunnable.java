/*
 * Holds a loaded ClassesResponse and, when run, passes it with the activity to
 * KaoShiIndexActivity_.superOnClassesLoaded, so the call can be posted as a task.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class KaoShiIndexClassesRunnable implements Runnable {
        final KaoShiIndexActivity_ activity;
        final ClassesResponse response;

        KaoShiIndexClassesRunnable(KaoShiIndexActivity_ activity, ClassesResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void run() {
            KaoShiIndexActivity_.superOnClassesLoaded(activity, response);
        }

    }
