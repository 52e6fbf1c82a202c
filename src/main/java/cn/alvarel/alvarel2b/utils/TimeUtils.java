package cn.alvarel.alvarel2b.utils;

/**
 * The clock the pen recording stamps its strokes with.
 */
public class TimeUtils {

    /**
     * Wall-clock milliseconds; the value can jump when the device clock is changed.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
