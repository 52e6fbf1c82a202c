/*
 * Deletes the photo at index from both selectedPhotoUris and selectedPhotos, which keeps the two
 * collections aligned by position. It then refreshes the image adapter.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class ExercisePublishRemoveListener implements OnDeleteListener {
    final ExercisePublishActivity activity;

    ExercisePublishRemoveListener(ExercisePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int index) {
        activity.selectedPhotoUris.remove(index);

        activity.selectedPhotos.remove(index);

        activity.imageAdapter.notifyDataSetChanged();
    }
}
