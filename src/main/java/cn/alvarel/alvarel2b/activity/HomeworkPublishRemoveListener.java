/*
 * Deletes a photo from the publish screen by its position and redraws the image grid.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class HomeworkPublishRemoveListener implements OnDeleteListener {
    final HomeworkPublishActivity activity;

    HomeworkPublishRemoveListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // Both lists are indexed alike, so the same position is removed from each to keep them
        // aligned before the adapter refreshes.
        activity.photoUris.remove(position);
        activity.selectedPhotos.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
