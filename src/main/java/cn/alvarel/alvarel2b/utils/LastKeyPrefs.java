/*
 * Stores the last grade key and the last xueke key in shared preferences under "last_grade_key"
 * and "last_xueke_key"; saveGradeAndXueke splits one combined key into both.
 */
package cn.alvarel.alvarel2b.utils;

import android.content.Context;
import android.text.TextUtils;

public class LastKeyPrefs {
    public static String getLastXuekeKey(Context mContext) {
        String last_xueke_key = SharedPrefsUtils.getString(mContext.getApplicationContext(), "last_xueke_key", "");

        // saveLastXuekeKey returns at once on an empty key, so this call writes nothing and an
        // empty result stays empty.
        if (TextUtils.isEmpty(last_xueke_key)) {
            saveLastXuekeKey(mContext, "");
        }
        return last_xueke_key;
    }

    public static void saveLastXuekeKey(Context mContext, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPrefsUtils.putString2(mContext.getApplicationContext(), "last_xueke_key", key);
    }

    public static String getLastGradeKey(Context mContext) {
        String last_grade_key = SharedPrefsUtils.getString(mContext.getApplicationContext(), "last_grade_key", "");

        if (TextUtils.isEmpty(last_grade_key)) {
            saveLastXuekeKey(mContext, "");
        }
        return last_grade_key;
    }

    public static void saveGradeAndXueke(Context mContext, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key needs at least four characters: "0312" stores grade "03" and xueke "12", while a
        // shorter key throws StringIndexOutOfBoundsException.
        String grade_key = key.substring(0,2);
        String xueke_key = key.substring(2,4);
        SharedPrefsUtils.putString2(mContext.getApplicationContext(), "last_grade_key", grade_key);
        SharedPrefsUtils.putString2(mContext.getApplicationContext(), "last_xueke_key", xueke_key);
    }
}
