/*
 * Forwards each click to InnerPublishActivity_.onClick with the clicked view, so one method serves
 * every view that uses these listeners.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PublishViewClickListener6 implements View.OnClickListener {
        final InnerPublishActivity_ activity;
        PublishViewClickListener6(InnerPublishActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onClick(v);
        }
    };
