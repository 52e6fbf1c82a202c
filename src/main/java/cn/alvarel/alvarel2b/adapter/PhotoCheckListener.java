/*
 * Handles a tap on a photo's check control. It asks the adapter's selectionListener whether the
 * change is allowed, passing the position, the photo, the checked state and the current selection
 * count, then toggles the photo and redraws only that item.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.model.Photo;

class PhotoCheckListener implements View.OnClickListener {

        private final PhotoGridAdapter adapter;

        private final int position;

        private final Photo photo;

        /**
         * Captured when the listener was built, not re-read at click time.
         */
        private final boolean isChecked;

        PhotoCheckListener(PhotoGridAdapter adapter, int position, Photo image, boolean isChecked) {
            this.adapter = adapter;
            this.position = position;
            this.photo = image;
            this.isChecked = isChecked;
        }

        @Override public void onClick(View view) {
            boolean checkable;
            if (adapter.selectionListener != null) {
                checkable = adapter.selectionListener.onPhotoCheck(position, photo, isChecked,
                        adapter.getSelectedPhotos().size());
            } else {
                checkable = true;
            }
            // With no selectionListener every tap toggles. A listener that returns false leaves
            // both the selection and the item unchanged.
            if (checkable) {
                adapter.toggleSelection(photo);
                adapter.notifyItemChanged(position);
            }
        }
    }
