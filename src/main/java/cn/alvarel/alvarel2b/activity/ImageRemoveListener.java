/*
 * Removes a deleted image from KeTangPublishActivity's imagePaths at the given index and refreshes
 * imageAdapter so the list redraws without that image.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class ImageRemoveListener implements OnDeleteListener {
    final KeTangPublishActivity activity;

    ImageRemoveListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int index) {
        activity.imagePaths.remove(index);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
