/*
 * Login screen that fills in the saved user name and password, lets the user pick a school, and
 * posts the credentials with a push registration id to that school's login endpoint. The school's
 * domain is kept as the application session id and is the URL prefix, so login is refused until it
 * is set; onResume restores it from the application or from preferences. onLoginResponse takes the
 * server reply, notes whether the splash image changed, parses the login info and hands it to
 * onLoginSuccess. onLoginSuccess stores the info and credentials and opens the index screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById(R.id.mETUserName)
    EditText userNameEdit;

    @ViewById(R.id.mETPassword)
    EditText passwordEdit;

    @ViewById(R.id.school_selector)
    Button schoolSelector;

    @ViewById(R.id.login_btn)
    Button loginButton;

    @ViewById(R.id.privacy_clause)
    TextView privacyClauseView;

    // 登录名密码
    private String userName;
    /**
     * Holds the values last restored or submitted; onLoginSuccess saves these fields rather than
     * rereading the inputs, so attemptLogin must set them first.
     */
    private String password;

    // 启动图有更新时通知首页重新加载
    private boolean needReload;

    private SchoolModel schoolModel;

    private boolean rememberCredentials = true;

    @Click({R.id.school_selector, R.id.login_btn, R.id.privacy_clause})
    void onViewClicked(View view) {
        // Only the three ids bound by @Click reach this switch, so default does nothing.
        switch (view.getId()) {
            case R.id.school_selector:
                DistrictSelecterActivity_.intent(this).start();
                break;
            case R.id.login_btn:
                // The credentials are checked before the school, so a user missing both sees only
                // the credentials message.
                if (TextUtils.isEmpty(userNameEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast("请填写用户名或者密码", Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(K12Application.getInstance().getSessionId())) {
                    showToast("请选择学校", Toast.LENGTH_LONG);
                } else {
                    attemptLogin();
                }
                break;
            case R.id.privacy_clause:
                WebViewActivity_.intentBuilder(LoginActivity.this)
                        .extra("url", protocolUrl)
                        .extra("title", getString(R.string.privacy_clause))
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the application and preferences before the index screen starts, and finish removes
     * this screen so back does not return to it.
     */
    void onLoginSuccess(LoginInfoResponse response) {

        K12Application.getInstance().setLoginInfo(response);
        SharedPrefsUtils.putObject(getApplicationContext(), getString(R.string.preference_logininfo_key), response);
        SharedPrefsUtils.putString2(LoginActivity.this, getResources()
                .getString(R.string.preference_username_key), userName);
        SharedPrefsUtils.putString2(LoginActivity.this, getResources()
                .getString(R.string.preference_password_key), password);
        // EXTRA_NEEDRELOAD carries the flag that onLoginResponse sets when the splash image
        // changed.
        IndexActivity_.intentBuilder(this).extra("EXTRA_NEEDRELOAD", needReload).start();
        finish();

    }

    private String protocolUrl = "http://school-portal.example/index/protocal";

    @AfterViews
    void restoreCredentials() {
        // With nothing saved, both fields get the empty default given here.
        userName = SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_username_key), "");
        password = SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_password_key), "");
        userNameEdit.setText(userName);
        passwordEdit.setText(password);
    }

    /**
     * 处理登录接口返回的数据
     */
    void onLoginResponse(byte[] response) {
        // A failure here, such as a body Gson cannot parse, is printed and onLoginSuccess is not
        // called, so the user stays on the login screen.
        try {
            String s = new String(response);
            // getString throws JSONException when app_start_pic is absent; catching it lets login
            // go on with needReload unchanged. If a non-empty value differs from the stored one,
            // for example stored A and received B, B is saved and needReload becomes true; if it
            // is equal, nothing changes.
            try {
                JSONObject jsonObject = new JSONObject(s);
                String bg = jsonObject.getString("app_start_pic");
                if (!TextUtils.isEmpty(bg) && !SharedPrefsUtils.getString(LoginActivity.this,
                        getResources().getString(R.string.splash_bg), "http:www.baidu.com").equals(bg)) {
                    SharedPrefsUtils.putString2(LoginActivity.this, getResources().getString(R.string.splash_bg), bg);
                    needReload = true;
                }
            } catch (JSONException e) {
                // 没有启动图字段时忽略
            }

            // The whole body is parsed whatever the splash check did.
            LoginInfoResponse baseResponse = new com.google.gson.GsonBuilder().create().fromJson(s, LoginInfoResponse.class);
            onLoginSuccess(baseResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void attemptLogin() {

        // This check comes before the progress dialog, so an early return leaves no dialog
        // showing.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToast("请检查网络", Toast.LENGTH_LONG);
            return;
        }
        showProgressDialog("", getResources().getString(R.string.loading));
        userName = userNameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // The session id holds the chosen school's domain, and onViewClicked has already checked
        // that it is not empty.
        String requestUrl = K12Application.getInstance().getSessionId() + "/member/api/index/login.json";
        String jPushId = JPushInterface.getRegistrationID(this);

        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        // 这里需要一个推送ID，动态获取
        params.put("register_id", jPushId);
        // The platform field is sent as the fixed string "1".
        params.put("platform", "1");
        CommonUtils.logWithTag("jPushIdHH", "jPushId = " + jPushId);
        http.postTimed(requestUrl, params, new LoginResponseHandler(LoginActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, for example from the district selector, so the
        // button shows the latest school. If the application holds none, the saved school is used
        // and its domain becomes the session id, which lets login work after a restart.
        schoolModel = K12Application.getInstance().getSchool();
        if (null != schoolModel) {
            schoolSelector.setText(schoolModel.getSchool_name());
        } else {
            SchoolModel model = (SchoolModel) SharedPrefsUtils.getObject(getApplicationContext(), getResources().getString(R.string.preference_school_key));
            if (null != model) {
                K12Application.getInstance().setSchool(model);
                K12Application.getInstance().setSessionId(model.getDomain());
                schoolSelector.setText(model.getSchool_name());
            }
        }
    }
}
