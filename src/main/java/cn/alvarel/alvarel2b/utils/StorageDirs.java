/*
 * Lazily created singleton for the app's storage folders: init sets the folder name, builds the
 * voice and picture directories under a root and creates any that are missing, and both getters
 * return null until init has run. The root is external storage when it exists, otherwise the app's
 * internal files directory.
 */
package cn.alvarel.alvarel2b.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static String appFolder;
    private static File rootDir = null;
    private static StorageDirs instance = null;
    private File voiceDir = null;
    private File pictureDir = null;

    private StorageDirs() {

    }

    public static StorageDirs getInstance() {
        if (instance == null)
            instance = new StorageDirs();
        return instance;
    }

    /**
     * External storage is returned without being cached, so that check runs again on every call;
     * only the internal fallback is stored in rootDir.
     */
    private static File getRootDir(Context context) {
        if (rootDir == null) {
            File sdDir = Environment.getExternalStorageDirectory();
            if (sdDir.exists()) {
                return sdDir;
            }
            rootDir = context.getFilesDir();
        }
        return rootDir;
    }

    /**
     * A null schoolId gives a shared folder; otherwise the folder is per school and user. For
     * example, "alvarel2b/" + "7" + "/" + "u1" + "/".
     */
    private static File buildPictureDir(String schoolId, String user,
                                        Context context) {
        String path;
        if (schoolId == null) {
            path = appFolder + "/";
        } else {
            path = appFolder + schoolId + "/" + user + "/";
        }

        return new File(getRootDir(context), path);
    }

    /**
     * Uses the same layout as the picture directory with a "voice/" level added, for example
     * "alvarel2b/7/u1/voice/".
     */
    private static File buildVoiceDir(String schoolId, String user,
                                      Context context) {
        String path;
        if (schoolId == null) {
            path = appFolder + "/voice/";
        } else {
            path = appFolder + schoolId + "/" + user + "/voice/";
        }

        return new File(getRootDir(context), path);
    }

    public void init(String schoolId, String user, Context context) {
        appFolder = context.getPackageName();
        // This value replaces the package name, so every path starts with "alvarel2b/".
        appFolder = "alvarel2b/";

        voiceDir = buildVoiceDir(schoolId, user, context);
        if (!voiceDir.exists()) {
            // The mkdirs result is ignored, so a failure shows up only later, when the directory
            // is used.
            voiceDir.mkdirs();
        }
        pictureDir = buildPictureDir(schoolId, user, context);
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
    }

    public File getPictureDir() {
        return pictureDir;
    }

    public File getVoiceDir() {
        return voiceDir;
    }
}
