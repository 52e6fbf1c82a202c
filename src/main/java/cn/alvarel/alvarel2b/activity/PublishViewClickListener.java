/*
 * Forwards each click to InnerPublishActivity_.onClick with the clicked view, so one method serves
 * every view that uses these listeners.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PublishViewClickListener implements View.OnClickListener {
        final InnerPublishActivity_ activity;
        PublishViewClickListener(InnerPublishActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onClick(v);
        }

    }
