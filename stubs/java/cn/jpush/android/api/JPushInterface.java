// Stand-in for the JPush push SDK (cn.jpush.android.api, not served by any registry): no push service; the registration id
// is a random id made once per install and kept in the app's preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        // Never read here; the SDK turns debug logging on with it.
        sDebug = debug;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }
}
