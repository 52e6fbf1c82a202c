/*
 * Switches the photo picker to the album tapped in the popup. The tapped position indexes the
 * activity's directories list and also becomes each adapter's current or selected position.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.model.PhotoDirectory;

class PhotoDirectoryItemClickListener implements AdapterView.OnItemClickListener {
   final PhotoPickerActivity activity;

   PhotoDirectoryItemClickListener(PhotoPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.dismissAlbumPopup();
      PhotoDirectory directory = (PhotoDirectory)this.activity.directories.get(position);
      this.activity.albumButton.setText(directory.getName());
      this.activity.photoAdapter.setCurrentDirectory(position);
      // Both adapters are refreshed so the grid shows the new album's photos and the popup marks
      // the new row.
      this.activity.photoAdapter.notifyDataSetChanged();
      this.activity.albumAdapter.setSelectedPosition(position);
      this.activity.albumAdapter.notifyDataSetChanged();
   }
}
