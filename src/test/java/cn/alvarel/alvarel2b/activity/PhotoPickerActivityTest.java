/*
 * Robolectric tests run PhotoPickerActivity_ over a content provider registered under MediaStore's
 * authority, and run PreViewActivity_ over a real PNG. MediaProvider turns the paths in its static
 * list into rows, the picker groups them into albums, its preview hands the picked paths to
 * PhotoPagerActivity_, and the done button returns them as SELECTED_PHOTOS. png() writes decodable
 * images of a chosen size so both screens load real bitmaps.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker over the device's albums, its preview and the avatar crop. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /**
     * Writes a blank ARGB bitmap of the given size as PNG at quality 100 and returns the same
     * file, so calls can be chained.
     */
    private static File png(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The device's media store: three photos, two in Camera and one in Screenshots. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can fill it without a provider instance; the test clears it before
         * adding paths.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values are added positionally, so they match only if the picker's projection asks
            // for five columns in the order used below.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                // Each row is id i+1, the path, a bucket id, a bucket name and 100-i; with three
                // paths that gives (1,p0,"1",Camera,100), (2,p1,"1",Camera,99),
                // (3,p2,"2",Screenshots,98).
                cursor.addRow(new Object[]{i + 1, paths.get(i), i < 2 ? "1" : "2", i < 2 ? "Camera" : "Screenshots", 100 - i});
            }
            return cursor;
        }

        /**
         * The remaining provider methods return fixed no-op values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void photosArePickedUpToTheMaximumAndPreviewed() throws Exception {
        MediaProvider.paths.clear();
        for (int i = 0; i < 3; i++) {
            MediaProvider.paths.add(png(File.createTempFile("photo" + i, ".png"), 40, 30).getPath());
        }
        // Registering after the paths are written means the picker's first query already sees all
        // three photos.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        PhotoPickerActivity_ picker = Robolectric.buildActivity(PhotoPickerActivity_.class,
                new Intent().putExtra("MAX_COUNT", 2)).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_photos);
        // Three photos in two buckets yield three directories and four grid cells; cell 0 is not a
        // photo, because the picks of cells 1 and 3 come back as paths 0 and 2.
        waitFor(() -> picker.directories.size() == 3 && grid.getChildCount() == 4);

        picker.findViewById(R.id.tv_preview).performClick();
        // Preview with nothing picked only toasts, and idling the main looper lets that toast
        // post.
        ShadowLooper.idleMainLooper();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(1).findViewById(R.id.cb_photo).performClick();
        grid.getChildAt(3).findViewById(R.id.cb_photo).performClick();
        TextView done = (TextView) picker.findViewById(R.id.topbar_finish);
        // The done label counts picks against MAX_COUNT, here 2 of 2.
        assertEquals("完成(2/2)", done.getText().toString());
        grid.getChildAt(2).findViewById(R.id.cb_photo).performClick();
        // A third pick is refused with the maximum-count toast, so the selection stays at two.
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.tv_album_ar).performClick();
        ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_ablum_ar);
        // Item 1 of the album popup is Camera, which renames the album label and shrinks the grid
        // to its two photos.
        shadowOf(albums).performItemClick(1);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.tv_album_ar)).getText().toString());
        waitFor(() -> grid.getChildCount() == 2);

        picker.findViewById(R.id.tv_preview).performClick();
        PhotoPagerActivity_ pager = Robolectric.buildActivity(PhotoPagerActivity_.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals(2, pager.photoViewPager.getAdapter().getCount());
        assertEquals("file://" + MediaProvider.paths.get(0), pager.files.get(0));

        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        // Done returns RESULT_OK with the picks in the order they were chosen, as plain paths
        // without the prefix.
        assertEquals(List.of(MediaProvider.paths.get(0), MediaProvider.paths.get(2)), new ArrayList<>(picked));
    }

    @Test
    public void avatarIsCroppedToASmallJpeg() throws Exception {
        File photo = png(File.createTempFile("avatar", ".png"), 600, 400);
        PreViewActivity_ crop = Robolectric.buildActivity(PreViewActivity_.class,
                new Intent().putExtra("path", photo.getPath()).putExtra("way", 0)).setup().get();
        waitFor(() -> crop.clipImageView.getWidth() > 0);

        crop.findViewById(R.id.topbar_finish).performClick();
        // Confirming ends with result code 20 and returns the crop as JPEG bytes under the bitmap
        // extra, at most 40 KiB, while the screen finishes.
        assertEquals(20, shadowOf(crop).getResultCode());
        byte[] jpeg = shadowOf(crop).getResultIntent().getByteArrayExtra("bitmap");
        assertTrue(jpeg.length > 0 && jpeg.length <= 40 * 1024);
        assertTrue(crop.isFinishing());
    }
}
