/*
 * Prepares a camera capture: when an activity can handle the image-capture intent, an empty .jpg
 * is created in the StorageDirs picture directory and set as the capture output. Its path lives in
 * currentPhotoPath, which saveState and restoreState carry through a Bundle so it survives
 * activity re-creation, and galleryAddPic then asks for a media scan of it. StorageDirs.init must
 * run first, or getPictureDir returns null.
 */
package cn.alvarel.alvarel2b.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoCapture {
    private Context context;
    private String currentPhotoPath;

    public PhotoCapture(Context context) {
        this.context = context;
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp, and createTempFile adds a unique number
     * and ".jpg", so two captures in the same second still get separate files; mkdir creates only
     * the last folder level.
     */
    private File createImageFile() throws IOException {
        // Create an image file name

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = StorageDirs.getInstance().getPictureDir();
        if (!storageDir.exists()) {
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }

        File image = null;
        image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * If no activity resolves, the intent is returned without EXTRA_OUTPUT and no file is created.
     */
    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
        }
        return takePictureIntent;
    }

    public void saveState(Bundle outSate) {
        // Save file
        if (outSate != null && currentPhotoPath != null) {
            outSate.putString("mCurrentPhotoPath", currentPhotoPath);
        }
    }

    /**
     * Relies on currentPhotoPath set by createCaptureIntent or restoreState; if it is null, new
     * File throws NullPointerException.
     */
    public void galleryAddPic() {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            currentPhotoPath = savedInstanceState
                    .getString("mCurrentPhotoPath");
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

}
