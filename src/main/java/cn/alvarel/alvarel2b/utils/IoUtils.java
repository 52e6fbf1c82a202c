package cn.alvarel.alvarel2b.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        // A null stream is ignored, so a finally block can call this even when opening the stream
        // failed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing more can be done with a stream that fails to close.
            }
        }
    }
}
