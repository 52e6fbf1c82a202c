/*
 * Application object that starts the app's shared services in onCreate: cache folders, the global
 * ImageLoader, push, a 10 MiB DiskLruCache and StorageDirs. It keeps session state (school, login
 * info, token, session id) that the rest of the app reaches through getInstance. It also holds a
 * static stack of open activities, which BaseFragmentActivity fills and empties, for finishing
 * single classes or the whole app. Cache writes store bytes under the MD5 hex of a caller key.
 */
package cn.alvarel.alvarel2b;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;
import cn.alvarel.alvarel2b.http.StoragePaths;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.StorageDirs;

import com.jakewharton.disklrucache.DiskLruCache;
import com.alvarel.blecore.BLECoreApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Stack;

public class K12Application extends BLECoreApplication {
    /**
     * Set in onCreate. If getInstance runs before that, it builds a plain instance with new, whose
     * onCreate has not run and whose fields are unset.
     */
    static K12Application instance;
	private SchoolModel school;
    private LoginInfoResponse loginInfo;
    private String token;
    private String sessionId;
    /**
     * Created lazily by addActivity. removeActivity, finishActivitiesOf and finishAllActivities
     * use it without a null check, so addActivity must have run at least once first.
     */
    private static Stack<Activity> activityStack;

    private DiskLruCache diskCache = null;

    /**
     * Used squared: 10 * 1024 * 1024 = 10,485,760 bytes sets the disk cache limit.
     */
    private static int bufferSize = 1024;

    /**
     * Configures the global ImageLoader singleton once: 3 threads at priority NORM_PRIORITY - 2 =
     * 3, a 15,000,000 byte memory cache, one cached size per image, MD5 disk file names, and
     * RGB_565 bitmaps at 2 bytes per pixel. It must run before any ImageLoader display call.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_picture_loading) // 正在加载
                .showImageOnFail(R.mipmap.ic_picture_loadfailed) // 加载失败
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true) // 在加载之前重置View
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(15000000)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Masks each byte with 0xFF to get 0 to 255 and writes two lowercase hex digits, padding a
     * single digit with '0'. For example, -1 becomes "ff" and 10 becomes "0a"; a 16-byte MD5 gives
     * 32 characters.
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    /**
     * Writes to entry index 0, the only value slot the cache was opened with. The stream is closed
     * in finally even when write throws. The method returns true or throws. An empty array makes
     * the BufferedOutputStream constructor throw IllegalArgumentException, because the buffer size
     * would be 0.
     */
    private boolean writeBytes(byte[] bytes, DiskLruCache.Editor editor) throws IOException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), bytes.length);
            out.write(bytes);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return true;
    }

    public static synchronized K12Application getInstance() {
        if (instance == null) {
            instance = new K12Application();
        }
        return instance;
    }

    /**
     * mkdir creates one level only, so each parent must already exist. A failed mkdir returns
     * false and is ignored.
     */
    private void createCacheDirs(){
        File appDirs = new File(StoragePaths.appDir);
        if (!appDirs.exists()) {
            appDirs.mkdir();
        }

        File videoDirs = new File(StoragePaths.videoDir);
        if (!videoDirs.exists()) {
            videoDirs.mkdir();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so that getInstance returns this object during the
        // remaining setup steps.
        instance = this;
        initBleCore();

        createCacheDirs();
        initImageLoader(this.getApplicationContext());
        initPush();
        initDiskCache(this.getApplicationContext());

        StorageDirs.getInstance().init(null, null, this.getApplicationContext());
    }

    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public LoginInfoResponse getLoginInfo() {
        return loginInfo;
    }

    /**
     * Uses the external cache when storage is mounted or not removable and getExternalCacheDir is
     * non-null; otherwise it uses internal cache. The returned File is not created here.
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Activity栈操作
     */
    public void addActivity(Activity activity){
        // The same activity can be added twice; the stack does not check for duplicates.
        if(activityStack == null){
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }
    /**
     * Removes the first matching entry and finishes the activity. A null argument is ignored.
     */
    public void removeActivity(Activity activity){
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
    public void finishActivitiesOf(Class<?> classz) {
        // Matches the exact class with equals, so subclasses of classz are left open.
        Iterator<Activity> activityIt = activityStack.iterator();
        while (activityIt.hasNext()) {
            Activity activity = activityIt.next();
            if (activity.getClass().equals(classz)) {
                // remove through the iterator so the loop can go on
                activityIt.remove();
                activity.finish();
            }
        }
    }
    /**
     * Disk Cache design start
     */
    // 计算MD5作为关键字来标记
    public String md5(String key) {
        // Hashes the key's bytes in the platform charset into 32 hex characters. If MD5 is
        // unavailable, it falls back to the decimal hashCode, which can be negative, such as
        // "-42". A null key throws.
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            cacheKey = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public void putCache(Context context, String cacheKey, byte[] data) {
        // Tries to reopen the cache once. If it is still null, the write is dropped silently.
        if (null == this.diskCache) {
             initDiskCache(context);
        }
        if (null == this.diskCache) {
            return;
        }
        // diskCache不为空或重新实例化后的处理
        String key = md5(cacheKey);
        try {
            // edit returns null when the entry is already being edited, and the write is then
            // skipped. commit makes the new value visible, and abort discards it.
            DiskLruCache.Editor editor = this.diskCache.edit(key);
            if (editor != null) {
                if (writeBytes(data, editor)) {
                    this.diskCache.flush();
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            this.diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to 1 when the package cannot be found. Passed to DiskLruCache as the app version,
     * so a change in this value discards existing entries on open.
     */
    public int getVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    public void initDiskCache(Context context){
        try {
            // 缓存路径
            File cacheDir = getDiskCacheDir(context, "Cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Opens the cache with one value per entry and a 10,485,760 byte limit. On IOException
            // the exception is printed and diskCache keeps its previous value.
            this.diskCache = DiskLruCache.open(cacheDir, getVersionCode(context), 1, 10 * bufferSize * bufferSize);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    /**
     * Disk Cache End
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

	public SchoolModel getSchool() {
		return school;
	}
	
	public void setSchool(SchoolModel school) {
		this.school = school;
	}
	
	public String getSessionId() {
		return sessionId;
	}

    public void setLoginInfo(LoginInfoResponse loginInfo) {
        this.loginInfo = loginInfo;
    }

	 public void finishAllActivities(){
		 // Finishes every non-null entry and then empties the stack.
		 int size = activityStack.size();
		 for (int i = 0; i < size; i++) {
			 if (activityStack.get(i) != null) {
				 activityStack.get(i).finish();
			 }
		 }
		 activityStack.clear();
	 }
	 
	/**
	 * 退出应用程序
	 * */
	public void exitApp() {
		// finishAllActivities runs before System.exit(0) ends the process. Any exception thrown
		// along the way is swallowed.
		try {
			finishAllActivities();
			System.exit(0);
		} catch (Exception e) {
			// ignore
		}
	}
}
