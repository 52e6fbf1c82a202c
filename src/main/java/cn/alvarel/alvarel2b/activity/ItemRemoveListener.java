/*
 * Removes a deleted photo from the publish screen by index. It takes the photo out of both
 * parallel lists, which must stay index-aligned, and refreshes the photo grid.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class ItemRemoveListener implements OnDeleteListener {
        final InnerPublishActivity activity;
        ItemRemoveListener(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDelete(int index) {

            activity.selectedImageUris.remove(index);

            activity.selectedPhotos.remove(index);
            activity.photoAdapter.notifyDataSetChanged();

        }
    }
