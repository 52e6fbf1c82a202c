/*
 * Forwards a click to InnerSelectActivity_.onFinishClick, passing the clicked view through
 * unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class SelectViewClickListener implements View.OnClickListener{
        final InnerSelectActivity_ activity;

        SelectViewClickListener(InnerSelectActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onFinishClick(v);
        }
    }
