/*
 * Splash screen that shows a cached start image and, after a short delay, decides between logging
 * in automatically and navigating on. Auto-login needs a saved username, password and school
 * domain. It restores the school into the application, posts the credentials, and the responses
 * are reduced by parseLoginResponse and parseStartResponse. A good response stores the login info
 * and opens IndexActivity with needReload set when the server sent a new splash URL; a failure
 * while parsing falls back to the login screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends Activity {
    /**
     * Client used only by this screen for the login request.
     */
    public ApiClient httpClient = new ApiClient();
    public ImageLoader imageLoader = null;
    ImageView splashView;
    protected DisplayImageOptions displayOptions;
    Handler handler = new Handler();
    /**
     * Set to true when the start response carries a splash URL different from the stored one, then
     * passed on as EXTRA_NEEDRELOAD.
     */
    private boolean needReload;

    /**
     * 检测本地保存的登陆信息
     */
    final void checkLoginState() {
        // All three values must be non-empty before an auto-login is tried. Otherwise the navigate
        // runnable fires after 3000 ms.
        String username = SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_username_key), "");
        String password = SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_password_key), "");
        String sesionId = CommonUtils.getSavedSchoolModel(getApplicationContext()) != null ?
                CommonUtils.getSavedSchoolModel(getApplicationContext()).getDomain() : "";
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(sesionId)) {
            requestLogin();
        } else {
            handler.postDelayed(new LaunchNavigateRunnable(this), 3000);
        }
    }

    /**
     * restoreSchoolFromPrefs runs first so getSessionId supplies the domain used to build
     * loginUrl. The credentials are read from preferences again and sent together with the push
     * registration id and platform "1".
     */
    private void requestLogin() {
        restoreSchoolFromPrefs();
        String loginUrl = K12Application.getInstance().getSessionId() + "/member/api/index/login.json";
        final String regId = JPushInterface.getRegistrationID(this);
        RequestParams params = new RequestParams();
        params.put("username", SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_username_key), ""));
        params.put("password", SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_password_key), ""));
        params.put("register_id", regId);
        params.put("platform", "1");
        httpClient.addHeader("K12AV", "v2");
        httpClient.postTimed(loginUrl, params, new LoginCallback(this));
    }

    /**
     * Acts only when the application holds no school. It then sets both the school and the session
     * id from the saved model's domain.
     */
    private void restoreSchoolFromPrefs() {
        if (K12Application.getInstance().getSchool() == null) {
            SchoolModel school = (SchoolModel) SharedPrefsUtils.getObject(getApplicationContext(), getResources()
                    .getString(R.string.preference_school_key));
            if (school != null) {
                K12Application.getInstance().setSchool(school);
                K12Application.getInstance().setSessionId(school.getDomain());
            }
        }
    }

    /**
     * The image is cached in memory and on disk, and the splash mipmap shows while the saved URL,
     * or the default one, is loading.
     */
    public void initSplashImage() {
        MobclickAgent.updateOnlineConfig(this);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.splash).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(SharedPrefsUtils.getString(this, getResources().getString(R.string.splash_bg),
                "http://www.schoolapp.example"), splashView, displayOptions);
    }

    /**
     * Login info is kept both in the application and in preferences. finish() removes the splash
     * from the back stack.
     */
    void onLoginSuccess(LoginInfoResponse data) {
        K12Application.getInstance().setLoginInfo(data);
        SharedPrefsUtils.putObject(getApplicationContext(), getString(R.string.preference_logininfo_key), data);
        IndexActivity_.intentBuilder(LaunchActivity.this).extra("EXTRA_NEEDRELOAD", needReload).start();
        finish();
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * Reads the splash URL and the login info from the same JSON text. A missing app_start_pic
     * field is ignored, while any failure in the login parse sends the user to the login screen.
     */
    void parseStartResponse(byte[] responseBody) {
        try {
            String json = new String(responseBody);
            Object object = null;
            try {
                object = new JSONObject(json).getString("app_start_pic");
                if (!TextUtils.isEmpty((String) object) && !SharedPrefsUtils.getString(this, getResources().getString(R.string.splash_bg), "http:www.baidu.com").equals((String) object)) {
                    SharedPrefsUtils.putString2(this, getResources().getString(R.string.splash_bg), (String) object);
                    needReload = true;
                }
            } catch (JSONException e) {
                // 没有启动图字段时忽略
            }
            LoginInfoResponse result = new GsonBuilder().create().fromJson(json, LoginInfoResponse.class);
            onLoginSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin();
        }
    }

    /**
     * Returns the data object as JSON text, or "false". For example,
     * {"status":"200","data":{"id":1}} gives {"id":1}, while an empty data object, another status
     * or a parse error gives "false". optString turns a numeric 200 into "200" as well.
     */
    public String parseLoginResponse(byte[] responseBody) {
        String jsonStr = null;
        try {
            String resultString = new String(responseBody);
            CommonUtils.logWithTag("--------", "resultString = " + resultString);
            JSONObject result = new JSONObject(resultString);
            String status = result.optString("status");
            if ("200".equals(status)) {
                JSONObject data = result.optJSONObject("data");
                if (data != null && !"{}".equals(data.toString()) && !"".equals(data.toString())) {
                    jsonStr = data.toString();
                } else {
                    jsonStr = "false";
                }
            } else {
                jsonStr = "false";
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = "false";
        }
        return jsonStr;
    }

    /**
     * Finishes the splash screen so Back does not return to it.
     */
    void goToLogin() {
        LoginActivity_.newIntentBuilder(this).start();
        finish();
    }

    /**
     * The check runnable is posted with a 1000 ms delay, so the splash image is on screen first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        splashView = (ImageView) findViewById(R.id.launcher_iv);
        initSplashImage();
        handler.postDelayed(new LaunchCheckRunnable(this), 1000);
    }
}
