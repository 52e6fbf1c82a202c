/*
 * Screen for editing the teacher's profile: setupViews builds a signed GET for the current
 * profile, and onUserInfoLoaded parses the reply and fills the fields. The finish button posts the
 * real name, phone and sex through saveUserInfo. onSaveResponse parses the reply into a second
 * model, and applyUserInfo copies the sex, name and phone into the in-memory login info and closes
 * the screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ChangeUserInfoModel;
import cn.alvarel.alvarel2b.model.ChangeUserInfoModel2;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_me_change_user_info)
public class MeChangeUserInfoActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @ViewById(R.id.topbar_finish)
    TextView finishButton;

    @ViewById(R.id.me_xgzl_acount)
    TextView accountView;

    @ViewById(R.id.me_xgzl_teacher_code)
    TextView teacherCodeView;

    @ViewById(R.id.me_xgzl_realname)
    EditText realNameEdit;

    @ViewById(R.id.me_xgzl_sex)
    RadioGroup sexGroup;

    @ViewById(R.id.me_xgzl_phone)
    EditText phoneEdit;

    @ViewById(R.id.me_xgzl_sex_boy)
    RadioButton boyRadio;

    @ViewById(R.id.me_xgzl_sex_girl)
    RadioButton girlRadio;

    String urlGet = null;
    /**
     * Built when the activity object is constructed, using the session id present at that moment.
     */
    String CHANGE_USER_INFO_URL = K12Application.getInstance().getSessionId() + "/member/api/user/info.json";

    @AfterViews
    void setupViews() {
        // Appends the teacher id as a query parameter; with teacher id 42 the path becomes
        // /member/api/user/info.json?teacher_id=42 after the domain.
        urlGet = K12Application.getInstance().getSessionId()
                + String.format("/member/api/user/info.json?teacher_id=%1$s", K12Application.getInstance().getLoginInfo()
                .getUser_info().getTeacher_id());
        titleView.setText("修改资料");
        finishButton.setText("完成");
        finishButton.setOnClickListener(this);
        finishButton.setVisibility(View.VISIBLE);
        // The GET is sent only after urlGet is set just above, since loadUserInfo reads it.
        loadUserInfo();
    }

    // 从服务器加载的用户资料
    private ChangeUserInfoModel changeUserInfoModel;

    private void loadUserInfo() {
        CommonUtils.logMessage(" urlGet = " + urlGet);
        http.getSigned(this, urlGet, new ChangeUserInfoResponseHandler(MeChangeUserInfoActivity.this));
    }

    void onUserInfoLoaded(byte[] response) {
        try {
            String s = new String(response);
            com.google.gson.GsonBuilder userGson = new com.google.gson.GsonBuilder();
            // Only fields marked with Gson's @Expose are filled; any other JSON field is ignored.
            userGson.excludeFieldsWithoutExposeAnnotation();
            changeUserInfoModel = userGson.create().fromJson(s, ChangeUserInfoModel.class);
            bindUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void bindUserInfo() {
        accountView.setText(changeUserInfoModel.getUsername());
        teacherCodeView.setText(changeUserInfoModel.getTeacher_no());
        realNameEdit.setText(changeUserInfoModel.getRealname());
        phoneEdit.setText(changeUserInfoModel.getMobile());
        try {
            // A sex of "1" checks the boy button and any other integer checks the girl button. A
            // non-numeric or null value makes Integer.valueOf throw, and the catch then checks the
            // boy button.
            int sex = Integer.valueOf(changeUserInfoModel.getSex());
            if (sex == 1) {
                boyRadio.setChecked(true);
            } else {
                girlRadio.setChecked(true);
            }
        } catch (Exception e) {
            boyRadio.setChecked(true);
        }
    }

    void onSaveResponse(byte[] response) {
        try {
            String s = new String(response);
            com.google.gson.GsonBuilder userGson = new com.google.gson.GsonBuilder();
            userGson.excludeFieldsWithoutExposeAnnotation();
            ChangeUserInfoModel2 resultInfoModel = userGson.create().fromJson(s, ChangeUserInfoModel2.class);
            applyUserInfo(resultInfoModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyUserInfo(ChangeUserInfoModel2 resultInfoModel2) {
        CommonUtils.logWithTag("asas", resultInfoModel2.toString());
        // Only the in-memory login info is updated here; nothing is written to preferences.
        K12Application.getInstance().getLoginInfo().getUser_info().setSex(resultInfoModel2.getSex());
        K12Application.getInstance().getLoginInfo().getUser_info().setName(resultInfoModel2.getRealname());
        K12Application.getInstance().getLoginInfo().getUser_info().setMobile(resultInfoModel2.getMobile());
        showToast("修改成功", Toast.LENGTH_LONG);
        finish();
        // The result code sent is 0.
        setResult(0);
    }

    private int sexValue;

    /**
     * The teacher code is read but not sent; the request carries teacher_id, realname, mobile and
     * sex.
     */
    public void saveUserInfo() {
        String teacherCode = teacherCodeView.getText().toString().trim();
        String realName = realNameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        boolean boyChecked = boyRadio.isChecked();
        // sexValue is 1 when the boy button is checked; otherwise, including when neither button
        // is checked, it is 0.
        if (boyChecked) {
            sexValue = 1;
        } else {
            sexValue = 0;
        }
        RequestParams params = new RequestParams();
        params.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        params.put("realname", realName);
        params.put("mobile", phone);
        params.put("sex", String.valueOf(sexValue));
        http.postSigned(CHANGE_USER_INFO_URL, params, new ChangeUserInfoCommitResponseHandler(MeChangeUserInfoActivity.this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topbar_finish:
                saveUserInfo();
                break;

            default:
                break;
        }

    }

}
