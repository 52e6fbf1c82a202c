/*
 * A Handler subclass holding the publish activity. Messages it receives are dropped, so Runnables
 * posted to it are the only work it runs.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Handler;
import android.os.Message;

class PublishActivityHandler extends Handler {
        final InnerPublishActivity activity;
        PublishActivityHandler(InnerPublishActivity activity) {
            this.activity =activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // No messages are handled.
        }

    }
