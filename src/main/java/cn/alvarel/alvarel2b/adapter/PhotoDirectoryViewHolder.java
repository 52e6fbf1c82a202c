/*
 * Fills one photo-directory row with its cover image, name, photo count and a check mark for the
 * selected row, reading the context and selectedPosition from its PhotoDirectoryAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PhotoDirectory;

import com.nostra13.universalimageloader.core.ImageLoader;

class PhotoDirectoryViewHolder {
    final PhotoDirectoryAdapter adapter;

    ImageView cover;
    TextView name;
    TextView count;
    ImageView check;

    PhotoDirectoryViewHolder(PhotoDirectoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Nothing is bound when the context is an Activity that is finishing; a context that is not an
     * Activity is always bound.
     */
    public void bind(final PhotoDirectory directory, final int position) {
        if (!(adapter.context instanceof Activity) || !((Activity) adapter.context).isFinishing()) {
            // Putting the file scheme before the cover path makes ImageLoader load it as a local
            // file.
            ImageLoader.getInstance().displayImage("file://" + directory.getCoverPath(), cover);
            name.setText(directory.getName());
            count.setText(adapter.context.getString(R.string.image_count, directory.getPhotos().size()));
            // Only the row whose position equals the adapter's selectedPosition shows the check.
            // INVISIBLE keeps the check's space, so the row layout does not shift.
            if (adapter.selectedPosition == position) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.INVISIBLE);
            }
        }
    }
}
