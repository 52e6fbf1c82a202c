/*
 * Screen for changing the password: the top bar's finish button checks the three password fields
 * and posts old and new passwords with the teacher id to a signed endpoint. The saved password
 * loaded in setupViews is the value the new password must differ from. returnToLogin closes the
 * index activities, opens the login screen and finishes this one.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_change_passwd_actvity)
public class MeChangePasswdActvity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @ViewById(R.id.topbar_finish)
    TextView finishButton;

    @ViewById(R.id.me_oldpasswd)
    EditText oldPasswordEdit;

    @ViewById(R.id.me_newpasswd)
    EditText newPasswordEdit;

    @ViewById(R.id.me_repeat_new_passwd)
    EditText repeatPasswordEdit;

    /**
     * Built when the activity object is constructed, so it uses the session id, the school domain,
     * that is set at that moment.
     */
    private String changePasswordUrl = K12Application.getInstance().getSessionId() + "/member/api/user/password.json";

    /**
     * The checks run in order and the first one that fails shows its toast; for example, a new
     * password of "abc" passes the empty checks and then fails the length rule, since 3 < 4. The
     * last rule compares the new password with the stored oldPassword field, not with the
     * oldPasswd argument typed by the user.
     */
    private boolean checkPasswd(String oldPasswd, String newPasswd, String repeatNewPasswd) {
        if (TextUtils.isEmpty(oldPasswd)) {
            showToast("原密码不能为空", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(newPasswd)) {
            showToast("新密码不能为空", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(repeatNewPasswd)) {
            showToast("确认新密码不能为空", Toast.LENGTH_LONG);
            return false;
        } else if (newPasswd.length() < 4) {
            showToast("新密码长度至少4位", Toast.LENGTH_LONG);
            return false;
        } else if (!newPasswd.equals(repeatNewPasswd)) {
            showToast("新密码两次输入的不一致", Toast.LENGTH_LONG);
            return false;
        } else if (newPasswd.equals(oldPassword)) {
            showToast("新密码不能与原密码一致", Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    private void changePassword() {
        // Trimming makes input that is only spaces count as empty in checkPasswd.
        String oldPasswd = oldPasswordEdit.getText().toString().trim();
        String newPasswd = newPasswordEdit.getText().toString().trim();
        String repeatNewPasswd = repeatPasswordEdit.getText().toString().trim();
        if (checkPasswd(oldPasswd, newPasswd, repeatNewPasswd)) {
            showProgressDialog("", "提交中...");
            Map<String, String> map = new HashMap<String, String>();
            map.put("oldpassword", oldPasswd);
            map.put("newpassword", newPasswd);
            // This needs login info in the application; the teacher id comes from it.
            map.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
            RequestParams params = new RequestParams(map);
            // The uid header is set on the shared http client before the signed post.
            http.addHeader("uid", K12Application.getInstance().getLoginInfo().getUser_info().getUser_id());
            http.postSigned(changePasswordUrl, params, new ChangePasswordResponseHandler(MeChangePasswdActvity.this));
        }
    }

    /**
     * 关闭首页并返回登录页
     */
    final void returnToLogin() {
        try {
            // Closing every index activity first means that, once this screen finishes, the new
            // login screen is the only one left.
            K12Application.getInstance().finishActivitiesOf(IndexActivity_.class);
            LoginActivity_.newIntentBuilder(MeChangePasswdActvity.this).start();
            MeChangePasswdActvity.this.finish();
        } catch (Exception e) {
        }
    }

    private String oldPassword;

    @AfterViews
    void setupViews() {
        titleView.setText("修改密码");
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(this);
        // This is the password saved at login, or an empty string if none was saved; checkPasswd
        // uses it to reject a new password equal to it.
        oldPassword = SharedPrefsUtils.getString(this, getResources().getString(R.string.preference_password_key), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_finish:
                changePassword();
                break;

            default:
                break;
        }

    }

}
