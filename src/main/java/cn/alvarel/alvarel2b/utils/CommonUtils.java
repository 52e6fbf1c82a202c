/*
 * Static helpers for the app: screen and density math, letter avatars, parsing server JSON replies
 * into ResponseModel, time formatting, image URLs built on the login info's image domain, request
 * signing, and image or file uploads to Qiniu. Many methods read K12Application's login info, so
 * they need a logged-in or restored session. getSavedLoginInfo and getSavedSchoolModel restore
 * that state from SharedPrefsUtils when the in-memory copy is null. Signing sorts name=value
 * pairs, appends the login key and hashes the result with md5Hex. Uploads use newUploadManager,
 * and the Upload listener classes relay progress and completion to an UploadCallback.
 */
package cn.alvarel.alvarel2b.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.database.SchoolDbHelper;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.service.WebSocketService;

import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.Zone;
import com.amulyakhare.textdrawable.TextDrawable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Utils
 */
public class CommonUtils {
    /**
     * 返回屏幕宽度（像素）。
     *
     * @param context
     */
    public static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The system fills dm with the display's current metrics, so the width can change with
        // rotation.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * dp转成px
     */
    public static int dpToPx(Context context, float dpValue) {
        // density is the scale from dp to pixels.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 21dp at density 1.5
        // gives 31.5 + 0.5 = 32.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * get letter avatar
     */
    public static Drawable createLetterAvatar(Context context, String letter, String sex) {
        int colorId;
        // Only the string "0" selects the girl color; any other value, including null, gets the
        // man color.
        if ("0".equals(sex)) {
            colorId = context.getResources().getColor(R.color.grade_color_girl);
        } else {
            colorId = context.getResources().getColor(R.color.grade_color_man);
        }
        // An empty or null letter becomes a space, so substring(0, 1) below cannot fail on an
        // empty string.
        if (TextUtils.isEmpty(letter)) {
            letter = " ";
        }

        // Only the first character is drawn, white on the chosen color, in a rounded rectangle
        // with a 21dp font and 5dp corners.
        return TextDrawable.builder().beginConfig().textColor(Color.WHITE).fontSize(dpToPx(context, 21)).endConfig().buildRoundRect(letter.substring(0, 1), colorId, dpToPx(context, 5));
    }

    // parses status/msg/data; status 200 without data is reported as 220
    public static ResponseModel parseResponse(Context context, byte[] responseBody) {
        // The default 400 reply is what the caller gets when the body is not valid JSON, because
        // the catch leaves it untouched.
        ResponseModel response = new ResponseModel(400, "获取数据失败，请检查网络", null);
        JSONObject data;
        try {
            String jsonStr = new String(responseBody);
            JSONObject json = new JSONObject(jsonStr);
            // Missing keys fall back to 400 and the network error text, so a body without a status
            // still reads as a failure.
            int status = json.optInt("status", 400);
            String message = json.optString("msg", "获取数据失败，请检查网络");
            data = json.optJSONObject("data");

            if (status == 200) {
                if (data == null) {
                    // A 200 with no data object becomes 220 so callers can tell "no data" apart
                    // from success with data; the stock text only replaces an empty message.
                    status = 220;
                    if (TextUtils.isEmpty(message)) {
                        message = "无数据获取";
                    }
                } else {
                    // An empty data object {} is treated the same as a missing one.
                    if (data.length() == 0) {
                        status = 220;
                        if (TextUtils.isEmpty(message)) {
                            message = "无数据获取";
                        }
                    }
                }
            }
            response.setAllData(status, message, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static String getCurrentDate() {
        // A new formatter is made on each call, since SimpleDateFormat keeps state and is not safe
        // to share between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return formatter.format(date);
    }

    public static String generateRandomDigits(int digitCount) {
        // The range is 1 to 10 because the digits must all differ, and only ten decimal digits
        // exist.
        if (digitCount < 1 || digitCount > 10) {
            throw new IllegalArgumentException("cannot random " + digitCount + " bit number");
        }

        Random random = new Random();
        if (digitCount == 1) {
            // A single digit is returned at once, without the uniqueness loop.
            return String.valueOf(random.nextInt(10));
        }

        char[] result = new char[digitCount];
        int brokenNumberBits = 0;
        for (int i = 0; i < digitCount; i++) {
            int resultBits;
            do {
                resultBits = random.nextInt(10);
            } while ((1 << resultBits & brokenNumberBits) != 0);
            brokenNumberBits |= 1 << resultBits;
            // 48 is the character code of '0', so this turns the digit into its character; the
            // first digit may be 0.
            result[i] = (char) (resultBits + 48);
        }
        return new String(result);
    }

    /**
     * convert timestamp to "xxx ago"
     */
    public static String formatRelativeTime(long time) {
        // time is in epoch seconds; txt is how many seconds ago that was.
        long txt = System.currentTimeMillis() / 1000 - time;
        // 45 gives "45秒前"; 7200 seconds falls in the next branches and gives 2 hours, "2小时前".
        if (txt < 60 && txt > 0) {
            return txt + "秒前";
        } else if (txt >= 60 && txt < 3600) {
            txt = txt / 60;
            return txt + "分钟前";
        } else if (txt >= 3600 && txt < 24 * 3600) {
            txt = txt / 3600;
            return txt + "小时前";
        } else if (txt >= 24 * 3600 && txt < 24 * 3600 * 2) {
            return "昨天";
        } else if (txt >= 24 * 3600 * 2 && txt < 24 * 3600 * 3) {
            return "前天";
        } else if (txt >= 24 * 3600 * 3 && txt < 24 * 3600 * 4) {
            return "3天前";
        } else if (txt >= 24 * 3600 * 4) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return dateFormat.format(new Date(time * 1000));
        } else {
            // Zero or negative differences, meaning now or a time in the future, show "刚刚".
            return "刚刚";
        }
    }

    public static String getAppVersionName(Context context) {
        // Stays null if the package lookup throws.
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getQiniuThumbnailUrl(Context mContext, String url) {
        String thumbnailUrl = null;
        if (TextUtils.isEmpty(url)) {
            thumbnailUrl = null;
        } else if (url.startsWith("file://")) {
            thumbnailUrl = url;
        } else {
            // The thumbnail size is 120dp in pixels, e.g. 240 at density 2, which gives
            // "?imageView2/1/w/240/h/240".
            int width_height = CommonUtils.dpToPx(mContext, 120);
            if (url.startsWith("http")) {
                if (url.contains(K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE())) {
                    thumbnailUrl = url + "?imageView2/1/w/" + width_height + "/h/" + width_height;
                } else {
                    thumbnailUrl = url;
                }
            } else {
                // A value that is not a URL is treated as a storage key and gets the image domain
                // as a prefix.
                thumbnailUrl = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + url
                        + "?imageView2/1/w/" + width_height + "/h/" + width_height;
            }
        }

        return thumbnailUrl;
    }

    public static String signRequestParams(RequestParams params) {
        String sign = "";
        // The pairs are read through reflection, because RequestParams does not expose them
        // publicly.
        List<BasicNameValuePair> list = paramsList(params);
        // With no parameters the signature is the empty string and no hash is computed.
        if (list == null || list.size() == 0) {
            return sign;
        }
        String token;
        String[] keys = new String[list.size()];
        int i = 0;
        for (BasicNameValuePair pair : list) {
            keys[i] = pair.getName() + "=" + pair.getValue();
            i++;
        }

        String buffer = "";
        // Sorting the whole "name=value" strings gives an order that does not depend on insertion;
        // e.g. b=2 and a=1 give "a=1&b=2&key=K" before hashing.
        Arrays.sort(keys);
        for (int j = 0; j < keys.length; j++) {
            buffer += keys[j] + "&";
        }

        // The login key is the shared secret appended last; the login info must be loaded before
        // signing.
        token = K12Application.getInstance().getLoginInfo().getKey();
        buffer += "key=" + token;
        logMessage("buffer = " + buffer);
        sign = md5Hex(buffer);

        return sign;
    }

    private static String md5Hex(String src) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // The string is hashed as UTF-8 bytes, so non-ASCII parameter values sign the same way
            // on every device.
            md5.update(src.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bs = md5.digest();
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            // Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", so the hex string is
            // always 32 characters.
            if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
                hexValue.append("0").append(Integer.toHexString(0xFF & bs[i]));
            } else {
                hexValue.append(Integer.toHexString(0xFF & bs[i]));
            }
        }
        return hexValue.toString();
    }

    public static String formatDateMinutes(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(date);
    }

    public static String mapToString(Map<Integer, String> map) {
        StringBuffer sb = new StringBuffer();
        // Values are read by integer keys 0 to size-1 in order; e.g. {0:"a",1:"b"} gives "a,b",
        // and a missing key adds the text "null".
        for (int i = 0; i < map.size(); i++) {
            sb.append(map.get(i)).append(",");
        }
        // The trailing comma is dropped.
        String str = sb.substring(0, sb.length() - 1).toString();
        logWithTag("mapToStr", "str = " + str);

        return str;
    }

    public static int getScreenHeight(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static String getOrientedImageUrl(boolean oriented, String url) {
        String thumbnailUrl = null;
        if (TextUtils.isEmpty(url)) {
            thumbnailUrl = null;
        } else if (url.startsWith("file://")) {
            thumbnailUrl = url;
        } else {
            if (url.startsWith("http")) {
                if (url.contains(K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE())) {
                    thumbnailUrl = url + "?imageMogr2/auto-orient";
                } else {
                    thumbnailUrl = url;
                }
            } else {
                thumbnailUrl = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + url + "?imageMogr2/auto-orient";
            }
        }

        return thumbnailUrl;
    }

    public static int getAppVersionCode(Context context) {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static long toUnixSeconds(Date date) {
        // Integer division drops the milliseconds.
        return date.getTime() / 1000;
    }

    public static ResponseModel parseResponseStatusCode(Context context, byte[] responseBody) {
        ResponseModel response = new ResponseModel(400, "获取数据失败，请检查网络", null);
        JSONObject data;
        try {
            String jsonStr = new String(responseBody);
            JSONObject json = new JSONObject(jsonStr);
            // Same as parseResponse, but reads the statusCode and message keys used by the other
            // reply format.
            int status = json.optInt("statusCode", 400);
            String message = json.optString("message", "获取数据失败，请检查网络");
            data = json.optJSONObject("data");

            if (status == 200) {
                if (data == null) {
                    status = 220;
                    if (TextUtils.isEmpty(message)) {
                        message = "无数据获取";
                    }
                } else {
                    if (data.length() == 0) {
                        status = 220;
                        if (TextUtils.isEmpty(message)) {
                            message = "无数据获取";
                        }
                    }
                }
            }
            response.setAllData(status, message, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }


    // getParamsList() is protected in loopj's RequestParams
    @SuppressWarnings("unchecked")
    private static List<BasicNameValuePair> paramsList(RequestParams params) {
        try {
            // getDeclaredMethod finds the protected method, and setAccessible lets it be called
            // from outside the class.
            java.lang.reflect.Method method = RequestParams.class.getDeclaredMethod("getParamsList");
            method.setAccessible(true);
            return (List<BasicNameValuePair>) method.invoke(params);
        } catch (Exception e) {
            // A reflection failure is rethrown unchecked, so signing fails instead of sending an
            // unsigned request.
            throw new IllegalStateException(e);
        }
    }

    // the upload host is the SDK's default zone unless the system property k12.qiniu.up names host:port
    public static UploadManager newUploadManager() {
        String up = System.getProperty("k12.qiniu.up");
        if (TextUtils.isEmpty(up)) {
            return new UploadManager();
        }
        // The property must have the form host:port, or indexing hostPort[1] or parsing the port
        // throws.
        String[] hostPort = up.split(":");
        // The same host serves as both main and backup upload address.
        Zone zone = new Zone(hostPort[0], hostPort[0], hostPort[0]);
        // one form upload whatever the size: the SDK sends its resumable chunks to port 80
        return new UploadManager(new Configuration.Builder().zone(zone).upPort(Integer.parseInt(hostPort[1]))
                .putThreshhold(Integer.MAX_VALUE).build());
    }

    public static void uploadImage(String uploadToken, String localPath, String key, final UploadCallback callback) {
        Bitmap originalBitmap;
        try {
            // The image is decoded downsampled and then compressed to about 200 KB as JPEG before
            // upload, so the original file is never sent.
            originalBitmap = loadSampledBitmapFromFileUri(localPath);
            byte[] imageData = compressBitmap(originalBitmap, 200);

            UploadManager uploadManager = newUploadManager();
            UploadOptions uploadOptions = new UploadOptions(
                    null,
                    null,
                    false,
                    new UploadProgressListener(callback),
                    null);

            // The upload is asynchronous; the outcome arrives through UploadCompletionListener,
            // and progress through UploadProgressListener.
            uploadManager.put(imageData, key, uploadToken, new UploadCompletionListener(callback), uploadOptions);
        } catch (IOException e1) {
            // Only a failure to read or decode the file reaches here.
            if (callback != null) {
                callback.onFailure("上传失败");
            }
        }
    }

    public static byte[] compressBitmap(Bitmap bitmap, float targetSizeKB) {
        int quality = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A first pass at quality 100 gives the baseline size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // This early exit compares getByteCount, the bitmap's size in memory, with the target.
        if (bitmap.getByteCount() < targetSizeKB) {
            return baos.toByteArray();
        }
        // Quality falls by 4 on each pass, 100, 96, 92 and so on, until the JPEG fits within
        // targetSizeKB kilobytes or quality would reach zero or below.
        while (baos.toByteArray().length / 1024.0F > targetSizeKB) {
            quality -= 4;
            baos.reset();
            if (quality > 0) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {
                break;
            }
        }

        return baos.toByteArray();
    }

    public static void clearUserSession() {
        // The school and session id are cleared first, then every activity is finished, then the
        // socket is closed and the database helper is dropped.
        K12Application.getInstance().setSchool((SchoolModel) null);
        K12Application.getInstance().setSessionId("");
        K12Application.getInstance().finishAllActivities();
        // disconnect websocket
        WebSocketService.disconnect();
        // drop the static reference kept by SchoolDbHelper
        SchoolDbHelper.instance = null;
    }

    public static void logMessage(String message) {
        // Every app log call goes through this tag.
        logWithTag("AlvaRel2B", message);
    }

    public static void logWithTag(String tag, String message) {
        logWithLevel(tag, message, Log.DEBUG);
    }

    // logging is disabled
    public static void logWithLevel(String tag, String message, int level) {
    }

    public static void uploadRawFile(String uploadToken, String localPath, String key, UploadCallback callback) {

        // The file is sent from its path as is, with no resizing; the File listeners report a
        // non-OK response as a failure.
        UploadManager uploadManager = newUploadManager();
        UploadOptions uploadOptions = new UploadOptions(
                null,
                null,
                false,
                new FileUploadProgressListener(callback),
                null);
        uploadManager.put(localPath, key, uploadToken, new FileUploadCompletionListener(callback), uploadOptions);
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://");
    }

    public static Bitmap loadSampledBitmapFromFileUri(String fileUri) throws IOException {
        BitmapFactory.Options options;
        InputStream inputStream;
        Bitmap originalBitmap;

        int startIndex = "file://".length();
        String imgPath = fileUri.substring(startIndex, fileUri.length());
        inputStream = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        options = new BitmapFactory.Options();
        // The first pass reads only the width and height, with no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        inputStream.close();

        int i;
        // Finds the smallest power of two that brings both sides to 1000 pixels or less, e.g.
        // 4000x3000 gives i = 2 (1000x750).
        for (i = 0; ; i++) {
            if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
                break;
            }
        }

        // The stream is reopened because the bounds pass has already read it.
        inputStream = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        // inSampleSize 2^i makes the decoder keep every 2^i-th pixel in each direction, e.g. 4 for
        // the example above.
        options.inSampleSize = (int) Math.pow(2.0d, i);
        options.inJustDecodeBounds = false;
        originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);

        return originalBitmap;
    }

    public static ResponseModel parseResponseWithData(Context context, byte[] responseBody) {
        ResponseModel response = new ResponseModel(400, "获取数据失败，请检查网络", null);
        JSONObject data;
        try {
            String jsonStr = new String(responseBody);
            JSONObject json = new JSONObject(jsonStr);
            int status = json.optInt("status", 400);
            String message = json.optString("msg", "获取数据失败，请检查网络");

            // Unlike parseResponse, the status is kept as sent, and data is an empty object
            // whenever the data value is missing, empty or not JSON with braces.
            String dataStr = json.optString("data");
            if (!TextUtils.isEmpty(dataStr)) {
                // A value containing both braces is read as a JSON object; scalar values such as
                // numbers or plain strings become {}.
                if (dataStr.contains("{") && dataStr.contains("}")) {
                    data = json.optJSONObject("data");
                } else {
                    data = new JSONObject();
                }
            } else {
                data = new JSONObject();
            }
            response.setAllData(status, message, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static boolean isAppInForeground(Context context) {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // The app is recognized by its package name as the process name, and counts as in
                // the foreground only at IMPORTANCE_FOREGROUND.
                if (processInfo.processName.equals("cn.alvarel.alvarel2b") &&
                        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        }

        return isForeground;
    }

    public static Bitmap loadSampledBitmapFromPath(String fileUri) throws IOException {
        BitmapFactory.Options options;
        InputStream inputStream;
        Bitmap originalBitmap;

        // Same as loadSampledBitmapFromFileUri, but takes a plain file path with no scheme to
        // strip.
        String imgPath = fileUri;
        inputStream = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        inputStream.close();

        int i;
        for (i = 0; ; i++) {
            if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
                break;
            }
        }

        inputStream = new BufferedInputStream(new FileInputStream(new File(imgPath)));
        options.inSampleSize = (int) Math.pow(2.0d, i);
        options.inJustDecodeBounds = false;
        originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);

        return originalBitmap;
    }

    public static ResponseModel parseResponseStatusCodeWithData(Context context, byte[] responseBody) {
        ResponseModel response = new ResponseModel(400, "获取数据失败，请检查网络", null);
        JSONObject data;
        try {
            String jsonStr = new String(responseBody);
            JSONObject json = new JSONObject(jsonStr);
            // The statusCode and message variant of parseResponseWithData, with the same data
            // rules.
            int status = json.optInt("statusCode", 400);
            String message = json.optString("message", "获取数据失败，请检查网络");

            String dataStr = json.optString("data");
            if (!TextUtils.isEmpty(dataStr)) {
                if (dataStr.contains("{") && dataStr.contains("}")) {
                    data = json.optJSONObject("data");
                } else {
                    data = new JSONObject();
                }
            } else {
                data = new JSONObject();
            }
            response.setAllData(status, message, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNet = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        if (mobileNet == null || !mobileNet.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    public static SchoolModel getSavedSchoolModel(Context mContext) {
        SchoolModel school = null;
        // The in-memory school wins; otherwise the saved copy is restored and its domain also
        // becomes the session id.
        if (K12Application.getInstance().getSchool() == null) {
            school = (SchoolModel) SharedPrefsUtils.getObject(mContext, mContext.getResources().getString(R.string.preference_school_key));
            if (school != null) {
                K12Application.getInstance().setSchool(school);
                K12Application.getInstance().setSessionId(school.getDomain());
            }
        } else {
            school = K12Application.getInstance().getSchool();
        }

        return school;
    }

    public static String signApiPath(String apiPath) {
        logMessage("sign apipath = " + apiPath);

        String sign = "";
        // With a query string, only the part after "?" is split on "&", sorted and signed, e.g.
        // "/x?b=2&a=1" signs "a=1&b=2&key=K".
        if (apiPath.contains("?")) {
            String temp = apiPath.split("\\?")[1];
            String[] params = temp.split("&");
            String buffer = "";
            Arrays.sort(params);
            for (int i = 0; i < params.length; i++) {
                buffer += params[i] + "&";
            }
            String token = K12Application.getInstance().getLoginInfo().getKey();
            buffer += "key=" + token;

            logMessage(" buffer = " + buffer);
            sign = md5Hex(buffer);
        } else {
            // Without "?", the first "&" segment is taken as the path and skipped, and the rest
            // are signed in their given order, unsorted.
            String[] params = apiPath.split("&");
            String buffer = "";

            for (int i = 1; i < params.length; i++) {
                buffer += params[i] + "&";
            }
            String token = K12Application.getInstance().getLoginInfo().getKey();
            buffer += "key=" + token;

            logMessage(" flase buffer = " + buffer);
            sign = md5Hex(buffer);
        }

        return sign;
    }

    public static LoginInfoResponse getSavedLoginInfo(Context context) {
        LoginInfoResponse response = null;
        // The value read from preferences is cached even when it is null, so later calls read
        // preferences again.
        if (K12Application.getInstance().getLoginInfo() == null) {
            response = (LoginInfoResponse) SharedPrefsUtils.getObject(context, context.getResources().getString(R.string.preference_logininfo_key));
            K12Application.getInstance().setLoginInfo(response);
        } else {
            response = K12Application.getInstance().getLoginInfo();
        }

        return response;
    }

    public static String formatMonthDay(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        // The timestamp is in seconds; appending "000" turns it into milliseconds, e.g. "1"
        // becomes 1000.
        Long timestampLong = Long.parseLong(timestamp + "000");
        Date d = new Date(timestampLong);
        return formatter.format(d);
    }

    public static String getWeikeToken(Context context) {
        // The login info is restored from preferences first if it is not in memory.
        LoginInfoResponse mLoginInfo = CommonUtils.getSavedLoginInfo(context);
        String weike_token = mLoginInfo.getWeike_token();
        return weike_token;
    }

    public static String formatHourMinute(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Long timestampLong = Long.parseLong(timestamp + "000");
        Date d = new Date(timestampLong);
        return formatter.format(d);
    }

    public static String getBaseUrl(Context context) {
        return getSavedLoginInfo(context).getWeike_url();
    }

    public static String formatTimestampDateMinutes(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        // Same conversion as formatMonthDay, with "MM-dd HH:mm" output.
        Long timestampLong = Long.parseLong(timestamp + "000");
        Date d = new Date(timestampLong);
        return formatter.format(d);
    }

    public static String formatTimestampDateTime(String timestamp) {
        // Gives exactly the same output as formatTimestampDateMinutes.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        Long timestampLong = Long.parseLong(timestamp + "000");
        Date d = new Date(timestampLong);
        return formatter.format(d);
    }

    public static String getFullImageUrl(String url) {
        String fullUrl = null;
        if (TextUtils.isEmpty(url)) {
            fullUrl = null;
        } else if (url.startsWith("file://") || url.startsWith("http")) {
            fullUrl = url;
        } else {
            fullUrl = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + url;
        }

        return fullUrl;
    }


    public static String formatTimestampAgo(String timestamp) {
        // Unlike formatRelativeTime, this timestamp is a millisecond string and is cut down to
        // seconds.
        long txt = System.currentTimeMillis() / 1000 - Long.parseLong(timestamp) / 1000;
        if (txt < 60 && txt > 0) {
            return txt + "秒前";
        } else if (txt >= 60 && txt < 3600) {
            txt = txt / 60;
            return txt + "分钟前";
        } else if (txt >= 3600 && txt < 24 * 3600) {
            txt = txt / 3600;
            return txt + "小时前";
        } else if (txt >= 24 * 3600 && txt < 24 * 3600 * 30) {
            txt = txt / (3600 * 24);
            return txt + "天前";
        } else if (txt >= 24 * 3600 * 30 && txt < 24 * 3600 * 30 * 12) {
            txt = txt / (3600 * 24 * 30);
            return txt + "个月前";
        } else if (txt >= 24 * 3600 * 30 * 12) {
            txt = txt / (3600 * 24 * 30 * 12);
            return txt + "年前";
        } else {
            return "刚刚";
        }
    }
}
