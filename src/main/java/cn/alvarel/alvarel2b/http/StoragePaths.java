/*
 * Builds app paths on external storage. appDir and videoDir end with a separator, ready for file
 * names to be appended, while appDirLegacy has no trailing separator.
 */
package cn.alvarel.alvarel2b.http;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AlvaRel2B" + File.separator;
    public static final String videoDir = appDir + "video" + File.separator;
    public static final String appDirLegacy = Environment.getExternalStorageDirectory().getPath() + "/AlvaRel2B";
}
