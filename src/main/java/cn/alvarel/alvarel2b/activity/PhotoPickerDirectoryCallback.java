/*
 * Receives the scanned photo directories and replaces the contents of the activity's shared
 * directories list in place, clearing it and then adding. Both adapters reading that list are then
 * notified to redraw.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.PhotoDirectory;
import cn.alvarel.alvarel2b.utils.PhotoDirectoryCallback;

import java.util.List;

class PhotoPickerDirectoryCallback implements PhotoDirectoryCallback {
   final PhotoPickerActivity activity;

   PhotoPickerDirectoryCallback(PhotoPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDirectoriesLoaded(List<PhotoDirectory> photoDirectories) {
      this.activity.directories.clear();
      this.activity.directories.addAll(photoDirectories);
      this.activity.photoAdapter.notifyDataSetChanged();
      this.activity.albumAdapter.notifyDataSetChanged();
   }
}
