/*
 * Null-safe emptiness checks, where isBlank also treats a string of only whitespace as blank
 * because it trims first.
 */
package cn.alvarel.alvarel2b.utils;

public class StringUtils {
    /**
     * 字符串为空判断
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
    

    public static boolean isBlank(String line) {
        return (line == null || line.trim().length() == 0);
    }

    
}
