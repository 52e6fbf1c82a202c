/*
 * Path and file helpers built on java.io, where writeText first calls ensureParentDir, which
 * splits the path with getParentPath, so the target's folder exists before a FileWriter opens it.
 * deleteRecursively and getFileLength check the path themselves and report problems through their
 * return values instead of throwing. Null and empty checks come from StringUtils.
 */
package cn.alvarel.alvarel2b.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    /**
     * Cuts at the last platform separator: with "/" as separator, "a/b/c.txt" gives "a/b" and
     * "c.txt" gives ""; a null or empty input is returned unchanged.
     */
    public static String getParentPath(String _path) {
        String parentPath = _path;
        if (!StringUtils.isEmpty(_path)) {
            int lastSlashIndex = _path.lastIndexOf(File.separator);
            parentPath = (lastSlashIndex != -1) ? _path.substring(0, lastSlashIndex) : "";
        }
        return parentPath;
    }

    public static boolean writeText(String pathname, String text) {
        return writeText(pathname, text, false);
    }

    /**
     * Null or empty text writes nothing and returns false, so no file is created; an IOException
     * is rethrown unchecked, and the writer is closed on every path.
     */
    public static boolean writeText(String pathname, String text, boolean append) {
        boolean result = false;
        if (!StringUtils.isEmpty(text)) {
            FileWriter writer = null;
            try {
                ensureParentDir(pathname);
                writer = new FileWriter(pathname, append);
                writer.write(text);
                result = true;
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                IoUtils.closeQuietly(writer);
            }
        }
        return result;
    }

    /**
     * Returns false when the path has no parent part, so a bare file name reports false even
     * though it can still be written.
     */
    public static boolean ensureParentDir(String path) {
        boolean mkdirSucess = false;
        String parentPath = getParentPath(path);
        if (!StringUtils.isEmpty(parentPath)){
            File parentFile = new File(parentPath);
            if (parentFile.exists() && parentFile.isDirectory()) {
                mkdirSucess = true;
            } else {
                mkdirSucess = parentFile.mkdirs();
            }
        }

        return mkdirSucess;
    }
    /**
     * A blank or missing path counts as success; the results of deleting children are ignored, and
     * the result reflects only the final delete of the directory itself, which fails if any child
     * is left.
     */
    public static boolean deleteRecursively(String path) {
        boolean result = true;
        if (!StringUtils.isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    result = file.delete();
                } else if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles gives null when the directory cannot be read.
                    if (files == null) {
                        return false;
                    }
                    for (File f : files) {
                        if (f.isFile()) {
                            f.delete();
                        } else if (f.isDirectory()) {
                            deleteRecursively(f.getAbsolutePath());
                        }
                    }
                    result = file.delete();
                } else {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Returns -1 for a blank path, a missing file or a directory.
     */
    public static long getFileLength(String path) {
        long contentLength = -1;
        if (!StringUtils.isBlank(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                contentLength = file.length();
            }
        }

        return contentLength;
    }
}
