/*
 * Decides whether a photo toggle in the picker may go ahead, and updates the finish button from
 * the resulting count. A false return asks the caller not to apply the toggle.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.PhotoSelectListener;
import cn.alvarel.alvarel2b.model.Photo;

import java.util.List;

class PhotoSelectionListener implements PhotoSelectListener {
   final PhotoPickerActivity activity;

   PhotoSelectionListener(PhotoPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onPhotoCheck(int position, Photo photo, boolean isCheck, int selectedItemCount) {
      // The count is projected past this tap. When isCheck is true it drops by one, otherwise it
      // rises by one; for example, 2 becomes 1 or 3.
      selectedItemCount = isCheck?selectedItemCount - 1:selectedItemCount + 1;
      boolean shouldCallback = true;
      this.activity.finishButton.setEnabled(selectedItemCount > 0);
      if(this.activity.maxCount <= 1) {
         // single choice: drop the previous selection when another photo is picked
         List<Photo> photos = this.activity.photoAdapter.getSelectedPhotos();
         // An already selected photo leaves the list as is. Otherwise the old pick is cleared so
         // at most one stays.
         if(!photos.contains(photo)) {
            photos.clear();
            this.activity.photoAdapter.notifyDataSetChanged();
         }
      } else if(selectedItemCount > this.activity.maxCount) {
         Toast.makeText(this.activity, this.activity.getString(R.string.over_max_count_tips, new Object[]{Integer.valueOf(this.activity.maxCount)}), Toast.LENGTH_LONG).show();
         shouldCallback = false;
      } else {
         // Shows the projected count against the limit. For example, 3 of 9 fills the
         // done_with_count format with 3 and 9.
         this.activity.finishButton.setText(this.activity.getString(R.string.done_with_count, new Object[]{Integer.valueOf(selectedItemCount), Integer.valueOf(this.activity.maxCount)}));
      }

      return shouldCallback;
   }
}
