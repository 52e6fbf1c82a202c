/*
 * Image crop screen. It takes a picture as either a file path (way 0) or a Uri (way 1) that is
 * turned into a file path, decodes it scaled down to about screen size, and shows it in a
 * ClipImageView over a ClipView. Tapping the confirm button clips the image, re-encodes it as JPEG
 * until it is no larger than about 40 KB, and returns the bytes under "bitmap" with result code
 * 20. The static helpers map document, content and file Uris to paths through ContentResolver
 * queries on the "_data" column.
 */
package cn.alvarel.alvarel2b.activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ClipImageView;
import cn.alvarel.alvarel2b.widget.ClipView;

import java.io.ByteArrayOutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pre_view)
public class PreViewActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView finishButton;
    @ViewById(R.id.clipview)
    ClipView clipView;
    @ViewById(R.id.src_bg)
    ClipImageView clipImageView;

    /**
     * The decoded image shown for cropping; onDestroy recycles it.
     */
    Bitmap bitmap = null;

    @AfterViews
    void initViews() {
        titleView.setText("裁剪图片");
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText("确定");
        finishButton.setClickable(true);
        finishButton.setOnClickListener(this);
        String imagePath = "";
        // Without a "way" extra the value is -1, and any value other than 0 or 1 leaves the path
        // empty, so decodeFile finds no file and the bitmap stays null.
        int way = getIntent().getIntExtra("way", -1);
        if (way == 0) {
            imagePath = getIntent().getStringExtra("path");
        } else if (way == 1) {
            // getRealPathFromUri can return null when the Uri cannot be mapped to a file path.
            imagePath = getRealPathFromUri((Uri) getIntent().getParcelableExtra("path"));
        }
        loadBitmap(imagePath);
        clipImageView.setImageBitmap(bitmap);

    }


    /**
     * zoom out the big image
     *
     * @param pathname
     */
    private void loadBitmap(String pathname) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass fills in only outWidth and outHeight; no pixels are allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathname, opts);
        // No side limit (FILL_PARENT is -1) and at most screen-area pixels. On a 1080×1920 screen
        // a 4000×3000 image gives ceil(sqrt(12,000,000 / 2,073,600)) = 3, which is rounded up to a
        // sample size of 4.
        opts.inSampleSize = calculateSampleSize(opts,
                ViewGroup.LayoutParams.FILL_PARENT, width * height);// 这里一定要将其设置回false，因为之前我们将其设置成了true
        // Must be false again, or the second decode would also return no pixels.
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(pathname, opts);

    }

    /**
     * compress the judge picture to a certain size
     *
     * @param options   option
     * @param minSideLength minSideLength
     * @param maxNumOfPixels maxNumOfPixels
     * @return sampleSize
     */
    private int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Sizes up to 8 round up to a power of two (3 becomes 4, 5 becomes 8); larger sizes round
        // up to a multiple of 8 (10 becomes 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * compute an inital SampleSize
     *
     * @param options        option
     * @param minSideLength  minSideLength
     * @param maxNumOfPixels maxNumOfPixels
     * @return inSamplesize
     */
    private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        double w = options.outWidth;
        double h = options.outHeight;

        // lowerBound is the smallest factor s for which (w·h)/s² fits within maxNumOfPixels; -1
        // means no pixel limit.
        int lowerBound = (maxNumOfPixels == ViewGroup.LayoutParams.FILL_PARENT) ? 1 : (int) Math.ceil(Math.sqrt(w
                * h
                / maxNumOfPixels));

        // Without a side limit, upperBound is capped at 128.
        int upperBound = (minSideLength == ViewGroup.LayoutParams.FILL_PARENT) ? 128 : (int) Math.min(Math.floor(w
                / minSideLength), Math.floor(h / minSideLength));

        // When the pixel budget needs more shrinking than the side limit allows, the pixel budget
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == ViewGroup.LayoutParams.FILL_PARENT)
                && (minSideLength == ViewGroup.LayoutParams.FILL_PARENT)) {
            return 1;
        } else if (minSideLength == ViewGroup.LayoutParams.FILL_PARENT) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Queries the "_data" column of the given uri.
     *
     * @param context    Context
     * @param uri        the return value of intent
     * @param selection  the filter condition of select
     * @param selectionArgs the args of selection
     * @return the file path, or null if nothing was found
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read; an empty or null result falls through to return null.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the provider does not return a "_data" column.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // The finally block also closes the cursor when the try block returns a value.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * @param uri the uri of intent
     * @return judge if the uri is in external
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * the uri is in downloads
     *
     * @param uri the uri of intent
     * @return if is in downloads
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the uri of intent
     * @return judge if the uri is in media documents
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the uri of intent
     * @return judge if the uri if in GooglePhotos uri
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @SuppressLint("NewApi")
    private String getRealPathFromUri(Uri photoUri) {

        String filePath = null;

        if (photoUri == null) {
            return null;
        }

        Context context = PreViewActivity.this;

        // Document Uris are handled only from KitKat on. A document Uri from any other provider
        // leaves filePath null, and Uris that are not document Uris fall to the scheme checks
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, photoUri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(photoUri)) {

                String docId = DocumentsContract.getDocumentId(photoUri);
                // The document id has the form type:path; for example, "primary:DCIM/a.jpg"
                // becomes the external storage directory plus "/DCIM/a.jpg", and volumes other
                // than primary give null.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }

            } else if (isDownloadsDocument(photoUri)) {

                final String id = DocumentsContract.getDocumentId(photoUri);
                // The document id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                filePath = getDataColumn(context, contentUri, null, null);

            } else if (isMediaDocument(photoUri)) {

                // For example, "image:42" queries the images table with _id=42. A type other than
                // image, video or audio leaves contentUri null.
                String docId = DocumentsContract.getDocumentId(photoUri);
                String[] split = docId.split(":");
                String type = split[0];

                Uri contentUri = null;

                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};

                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }

        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(photoUri.getScheme())) {

            if (isGooglePhotosUri(photoUri)) {
                // For this provider the last path segment itself is used as the path.
                filePath = photoUri.getLastPathSegment();
            } else {
                filePath = getDataColumn(context, photoUri, null, null);
            }
        }
        // File
        else if ("file".equalsIgnoreCase(photoUri.getScheme())) {
            filePath = photoUri.getPath();
        }

        return filePath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the decoded pixels after the superclass teardown.
        if (bitmap != null) bitmap.recycle();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topbar_finish:

                Bitmap overlapBitmap = clipImageView.clip();

                //压缩图片
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                overlapBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                int options = 100;
                // Integer division means the loop stops below 41 × 1024 bytes. The first pass
                // re-encodes at quality 100 again, then at 90, 80 and so on down by 10.
                while (baos.toByteArray().length / 1024 > 40) {

                    baos.reset();

                    overlapBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

                    options -= 10;
                }

                byte[] Bytes = baos.toByteArray();

                Intent intent = new Intent();
                intent.putExtra("bitmap", Bytes);
                // The caller reads the JPEG bytes from the "bitmap" extra when it receives result
                // code 20.
                setResult(20, intent);

                finish();
                break;
        }

    }

}
