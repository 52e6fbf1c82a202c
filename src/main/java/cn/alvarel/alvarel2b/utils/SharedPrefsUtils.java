/*
 * Static access to a single SharedPreferences file, "BXGconfig", opened in private mode (0) on the
 * first call to any method and kept in a static field, so later calls use it whatever Context they
 * pass. Strings and booleans are stored directly, while other objects go through Java
 * serialization and Base64 so they fit in a string entry. Every write uses commit, which saves
 * synchronously.
 */
package cn.alvarel.alvarel2b.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsUtils {

	private static String tag = SharedPrefsUtils.class.getSimpleName();
	private static SharedPreferences preferences;

	/**
	 * Returns null if the key is absent or empty, or if decoding or deserialization fails; the
	 * stored string must come from putObject, and the object's class must still match its
	 * serialized form.
	 */
	public static Object getObject(Context mContext,String key){
		if(preferences == null){
			preferences = mContext.getSharedPreferences("BXGconfig", 0);
		}
		Object object = null;
		String personBase64 = preferences.getString(key, null);
		if(!TextUtils.isEmpty(personBase64)){
			// Base64 decode
			byte[] base64String = org.apache.commons.codec.binary.Base64.decodeBase64(personBase64.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64String);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				object  = ois.readObject();
				ois.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return object;
	}

	public static void clearAll(Context mContext) {
		if(preferences == null){
			preferences = mContext.getSharedPreferences("BXGconfig", 0);
		}
		// Removes every key in the file, including the keys LastKeyPrefs writes through
		// putString2.
		preferences.edit().clear().commit();
	}

	public static void putObject(Context mContext,String key,Object value){
		if(preferences == null){
			preferences = mContext.getSharedPreferences("BXGconfig", 0);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// The value must be Serializable; otherwise NotSerializableException, an IOException,
			// is only printed and the key keeps its old value.
			oos.writeObject(value);
			// Base64 encode
			String personBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(baos.toByteArray()));
			preferences.edit().putString(key, personBase64).commit();
			oos.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void putString2(Context context,String key,String value){
		if(preferences == null){
			preferences = context.getSharedPreferences("BXGconfig", 0);
		}
		preferences.edit().putString(key, value).commit();
	}

	public static void putBoolean2(Context context,String key,boolean value){
		if(preferences == null){
			preferences = context.getSharedPreferences("BXGconfig", 0);
		}
		preferences.edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue){
		if(preferences == null){
			preferences = context.getSharedPreferences("BXGconfig", 0);
		}
		return preferences.getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue){
		if(preferences == null){
			preferences = context.getSharedPreferences("BXGconfig", 0);
		}
		return preferences.getBoolean(key, defValue);
	}

}
