/*
 * Opens the photo picker for a result with request code 0, which the publishing activity receives
 * back in its result callback.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class KeTangPublishPhotoClickListener implements View.OnClickListener {
        final KeTangPublishActivity activity;

        KeTangPublishPhotoClickListener(KeTangPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            PhotoPickerActivity_.intentBuilder(activity).startForResult(0);

        }
    };
