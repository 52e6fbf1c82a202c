/*
 * Shows the photos of the current PhotoDirectory in a grid, with an extra camera tile at position
 * 0 when showCamera is on and directory 0 is current. View type 100 is the camera tile: its
 * checkbox is hidden, its image is centred and it gets a CameraClickListener. View type 101 is a
 * photo, and bindPhotoView subtracts one from the position when the camera tile takes slot 0.
 * Selection lives in the inherited selectedPhotos list and getSelectedPaths turns it into file
 * paths.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ItemStateListener;
import cn.alvarel.alvarel2b.http.PhotoSelectListener;
import cn.alvarel.alvarel2b.model.Photo;
import cn.alvarel.alvarel2b.model.PhotoDirectory;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends SelectableAdapter {

    PhotoSelectListener selectionListener = null;

    ItemStateListener previewListener = null;

    View.OnClickListener cameraClickListener = null;

    private Context context;

    /**
     * 是否显示拍照item
     */
    private boolean showCamera = true;

    private LayoutInflater inflater;

    /**
     * Keeps the given list itself as directories; getItemCount tolerates it being empty.
     */
    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pthotoselector, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        // Camera setup happens only at creation; RecyclerView reuses holders only within the same
        // view type, so a camera holder is never rebound as a photo.
        if (viewType == 100) {//如果是相机item，就隐藏checkbox
            holder.checkBox.setVisibility(View.GONE);
            holder.photoImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.photoImage.setOnClickListener(new CameraClickListener(this));
        }
        return holder;
    }

    public ArrayList<String> getSelectedPaths() {
        // Presized to the number of selected photos, which is exactly how many paths are added.
        ArrayList<String> paths = new ArrayList<>(getSelectedCount());
        for (Photo photo : (List<Photo>) selectedPhotos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    /**
     * 点击照相按钮
     *
     * @param listener
     */
    public void setCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setSelectionListener(PhotoSelectListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoView((PhotoViewHolder) holder, position);
    }

    public void bindPhotoView(PhotoViewHolder holder, int position) {
        CommonUtils.logMessage("onBindViewHolder = " + getItemViewType(position) + "position = " + position);
        // With the camera tile shown, adapter position 3 maps to photos.get(2); without it,
        // position 3 maps to photos.get(3).
        if (getItemViewType(position) == 101) {
            List<Photo> photos = getCurrentPhotos();
            Photo photo;
            if (isCameraShown()) {//拍照item占用第0位
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }

            CommonUtils.logMessage("photos = " + photo.getPath());

            ImageLoader.getInstance().displayImage("file://" + photo.getPath(), holder.photoImage);
            boolean isChecked = isSelected(photo);
            // Both views are set on every bind so that a recycled holder never keeps the selection
            // look of the photo it showed before.
            holder.checkBox.setSelected(isChecked);
            holder.photoImage.setSelected(isChecked);

            /**
             *  点击整个item的响应事件
             */
            holder.photoImage.setOnClickListener(new PhotoClickListener(this, position));
            /**
             * 点击具体checkbox的响应事件
             */
            holder.checkBox.setOnClickListener(new PhotoCheckListener(this, position, photo, isChecked));
        } else {
            holder.photoImage.setImageResource(R.drawable.camera);
        }
    }

    public boolean isCameraShown() {
        // The camera tile exists only in directory index 0.
        return showCamera && currentDirectory == 0;
    }

    @Override
    public int getItemCount() {
        // Checking for an empty directory list first avoids calling getCurrentPhotos, which would
        // index an empty list. With 10 photos in directory 0 and the camera shown, the count is
        // 11. With no directories the count can still be 1, the camera tile alone.
        int itemCount = directories.size() == 0 ? 0 : getCurrentPhotos().size();
        if (isCameraShown())//是否有拍照
            itemCount = itemCount + 1;
        return itemCount;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoImage;

        ImageView checkBox;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(R.id.iv_photo);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_photo);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only while isCameraShown holds.
        return (isCameraShown() && position == 0) ? 100 : 101;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }
}
