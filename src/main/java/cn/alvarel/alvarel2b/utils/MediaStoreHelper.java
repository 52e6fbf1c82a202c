/*
 * Loads the JPEG and PNG images from external MediaStore off the main thread and returns them
 * grouped into directories. loadDirectories starts a background thread that calls query and then
 * posts the list to the main looper. query reads the cursor once and adds each image twice: to the
 * all-photos entry and to the entry for its bucket. A bucket's entry is created the first time one
 * of its rows is seen.
 */
package cn.alvarel.alvarel2b.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import cn.alvarel.alvarel2b.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, grouped by album. Directory 0 holds all
 * photos. The callback runs later on the main thread.
 */
public class MediaStoreHelper {

    /**
     * The callback is dropped if the activity is finishing by the time the result reaches the main
     * thread.
     */
    public static void loadDirectories(final FragmentActivity activity, Bundle args, final PhotoDirectoryCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final List<PhotoDirectory> directories = query(activity);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) callback.onDirectoriesLoaded(directories);
                    }
                });
            }
        }.start();
    }

    static List<PhotoDirectory> query(FragmentActivity activity) {
        PhotoDirectory all = new PhotoDirectory();
        all.setId("ALL");
        all.setName("所有图片");
        // LinkedHashMap keeps buckets in the order they are first met. Rows come newest first, so
        // albums are ordered by their newest image.
        Map<String, PhotoDirectory> albums = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // A failed query is only logged. cursor stays null, the loop is skipped, and the
            // result is just the empty all-photos entry.
            CommonUtils.logMessage("MediaStore: " + e);
        }
        while (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String path = cursor.getString(1);
            String bucket = cursor.getString(2);
            PhotoDirectory album = albums.get(bucket);
            // The first row seen for a bucket is its newest image, so that row supplies the
            // album's cover and date.
            if (album == null) {
                album = new PhotoDirectory();
                album.setId(bucket);
                album.setName(cursor.getString(3));
                album.setCoverPath(path);
                album.setDateAdded(cursor.getLong(4));
                albums.put(bucket, album);
            }
            album.addPhoto(id, path);
            all.addPhoto(id, path);
        }
        if (cursor != null) cursor.close();
        // The all-photos cover is the newest image overall; with no images it gets no cover path.
        if (!all.getPhotos().isEmpty()) all.setCoverPath(all.getPhotos().get(0).getPath());
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        // Index 0 is always the all-photos entry, so the result is never empty.
        directories.addAll(albums.values());
        return directories;
    }
}
