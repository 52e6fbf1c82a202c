/*
 * Lets the user pick photos from device albums or the camera. onCreate reads the MAX_COUNT limit,
 * creates the camera helper and starts loading album directories through MediaStoreHelper.
 * initViews then builds a three-column grid and an album popup, both backed by the same
 * directories list. Preview opens PhotoPagerActivity_ on the chosen files, finish returns their
 * paths as SELECTED_PHOTOS with RESULT_OK, and a successful result for request code 1 puts the
 * helper's current photo at the front of the first directory. The camera helper's state is saved
 * and restored together with the activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.PhotoDirectoryAdapter;
import cn.alvarel.alvarel2b.adapter.PhotoGridAdapter;
import cn.alvarel.alvarel2b.model.Photo;
import cn.alvarel.alvarel2b.model.PhotoDirectory;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.MediaStoreHelper;
import cn.alvarel.alvarel2b.utils.PhotoCapture;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 图片选择
 * <p/>
 */
@EActivity(R.layout.activity_photo_picker)
public class PhotoPickerActivity extends BaseFragmentActivity {

    @ViewById(R.id.rv_photos)
    RecyclerView photoList;
    @ViewById(R.id.tv_album_ar)
    TextView albumButton;
    @ViewById(R.id.tv_preview_ar)
    TextView previewButton;
    @ViewById(R.id.topbar_finish)
    TextView finishButton;

    PhotoCapture cameraHelper;

    PhotoGridAdapter photoAdapter;
    PhotoDirectoryAdapter albumAdapter;
    /**
     * Created empty in onCreate and shared by both adapters, so the directory callback can fill it
     * and both views see the same data.
     */
    List<PhotoDirectory> directories;

    private View popupContent;// 相册弹窗
    private PopupWindow albumPopup;
    private ListView albumList;

    /**
     * Starts at 9 and is replaced in onCreate by the MAX_COUNT extra, which also falls back to 9.
     */
    int maxCount = 9;

    private void initAlbumPopup() {
        popupContent = LayoutInflater.from(this).inflate(R.layout.album_listview, null);
        // The popup height is the screen height minus the top and bottom bar heights, e.g. 1920 -
        // 150 - 144 = 1626 px, so it fills the space between the bars.
        albumPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtils.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height)
                - getResources().getDimensionPixelOffset(R.dimen.top_bar_height));
        albumList = (ListView) popupContent.findViewById(R.id.lv_ablum_ar);
        // albumAdapter must already exist when this runs, which is why initViews calls this method
        // last.
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(new PhotoDirectoryItemClickListener(this));
    }

    private void showAlbumPopup() {
        albumPopup.setFocusable(true);
        albumPopup.setTouchable(true);
        albumPopup.setOutsideTouchable(false);
        albumPopup.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        // Anchored directly under the album button with no offset.
        albumPopup.showAsDropDown(albumButton, 0, 0);
    }

    final void dismissAlbumPopup() {
        albumPopup.dismiss();
    }

    @AfterViews
    void initViews() {
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setClickable(true);

        // onCreate runs before initViews, so directories is already a non-null list here, and both
        // adapters get the same reference.
        photoAdapter = new PhotoGridAdapter(this, directories);
        albumAdapter = new PhotoDirectoryAdapter(this, directories);

        // Three vertical columns. Moving items between spans lets the layout close gaps that
        // uneven item heights leave.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        photoList.setLayoutManager(layoutManager);
        photoList.setAdapter(photoAdapter);
        photoList.setItemAnimator(new DefaultItemAnimator());

        photoAdapter.setCameraClickListener(new PhotoCaptureClickListener(this));
        photoAdapter.setSelectionListener(new PhotoSelectionListener(this));
        initAlbumPopup();
    }

    @Click(value = {R.id.tv_album_ar, R.id.tv_preview, R.id.topbar_finish})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_album_ar:
                // The album button toggles the popup between shown and dismissed.
                if (albumPopup.isShowing()) {
                    dismissAlbumPopup();
                } else {
                    showAlbumPopup();
                }
                break;

            case R.id.tv_preview: // 预览
                if (getSelectedPhotos() != null && getSelectedPhotos().size() != 0) {
                    ArrayList<String> photos = new ArrayList<String>();

                    for (int i = 0; i < getSelectedPhotos().size(); i++) {
                        photos.add("file://" + getSelectedPhotos().get(i));
                    }

                    // Preview always starts at the first selected photo.
                    PhotoPagerActivity_.intentBuilder(this).extra("files", photos).extra("position", 0).start();

                } else {
                    showToast("请选择图片", Toast.LENGTH_LONG);
                }
                break;
            case R.id.topbar_finish: // 完成
                if (getSelectedPhotos() != null && getSelectedPhotos().size() != 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("SELECTED_PHOTOS", getSelectedPhotos());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请选择图片", Toast.LENGTH_LONG);
                }
                break;
        }
    }

    public ArrayList<String> getSelectedPhotos() {
        // Asks the grid adapter each time, so the selection is always current.
        return photoAdapter.getSelectedPaths();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with RESULT_OK is handled; any other result changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            cameraHelper.galleryAddPic();
            // With no directories loaded yet, the photo is still added to the gallery, but the
            // grid is left unchanged.
            if (directories.size() > 0) {
                String photoPath = cameraHelper.getCurrentPhotoPath();
                PhotoDirectory directory = directories.get(0);
                // The path's hashCode serves as the photo id, so equal paths get equal ids. The
                // new photo goes first in directories.get(0) and also becomes its cover.
                directory.getPhotos().add(0, new Photo(photoPath.hashCode(), photoPath));
                directory.setCoverPath(photoPath);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the views exist, so initViews and the adapters see the caller's limit.
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        directories = new ArrayList<>();
        cameraHelper = new PhotoCapture(this);
        // The list and the camera helper exist before loading starts, so the callback has
        // somewhere to put the directories it receives.
        MediaStoreHelper.loadDirectories(this, new Bundle(), new PhotoPickerDirectoryCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring the helper along with the activity keeps its state, including the current
        // photo path read in onActivityResult, across recreation.
        cameraHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The helper writes its state into the same bundle the superclass saves.
        cameraHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

}
