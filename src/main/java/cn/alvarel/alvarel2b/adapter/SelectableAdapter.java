/*
 * Base RecyclerView adapter for photo picking that holds the list of photo directories, the index
 * of the one shown, and the selected photos. The selection is a single list that does not change
 * when currentDirectory does. Membership uses List.contains and remove, so it relies on Photo
 * equality.
 */
package cn.alvarel.alvarel2b.adapter;

import android.support.v7.widget.RecyclerView;

import cn.alvarel.alvarel2b.model.Photo;
import cn.alvarel.alvarel2b.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = SelectableAdapter.class.getSimpleName();

    /**
     * Must be a valid index into directories before getCurrentPhotos is called.
     */
    public int currentDirectory = 0;

    protected List<PhotoDirectory> directories = new ArrayList<>();

    protected List<Photo> selectedPhotos = new ArrayList<>();

    public void setCurrentDirectory(int currentDirectory) {
        this.currentDirectory = currentDirectory;
    }

    public boolean isSelected(Photo photo) {
        // A linear search over the selection.
        return getSelectedPhotos().contains(photo);
    }

    public void toggleSelection(Photo photo) {
        // Adds the photo if absent and removes it if present, so two calls in a row leave the
        // selection unchanged.
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);

        }
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    public List<Photo> getCurrentPhotos() {
        // Throws IndexOutOfBoundsException if currentDirectory is outside directories.
        return directories.get(currentDirectory).getPhotos();
    }

    public List<Photo> getSelectedPhotos() {
        // Returns the live list, so callers see later toggles and their own changes affect this
        // adapter.
        return selectedPhotos;
    }
}
