package cn.alvarel.alvarel2b.http;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public final class MimeTypeUtils {
    /**
     * 根据文件扩展名获取MIME类型，未知类型返回通配类型
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is taken from the name itself, since MimeTypeMap.getFileExtensionFromUrl
        // gives up on names with characters that are not valid in a URL, such as Chinese.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }
}
