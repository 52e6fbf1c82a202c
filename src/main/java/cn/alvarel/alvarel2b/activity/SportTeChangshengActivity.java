/*
 * Shows one grade's specialty students for one sex. The title, grade id and sex come from the
 * launch extras. These drive a request for the current term, and each specialty in the reply gets
 * its own TeChangShengNormalFragment stacked in sport_tcs_container.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.TeChangShengNormalFragment;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.model.TeChangShengModels;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.apache.http.Header;

/**
 * 年级特长生：每个特长项目一段（TeChangShengNormalFragment），列出该项目的学生
 */
@EActivity(R.layout.activity_sport_techangsheng)
public class SportTeChangshengActivity extends BaseFragmentActivity {
    TextView titleView;

    @AfterViews
    void initViews() {
        // Assumes the screen was started with extras; without them getExtras returns null and the
        // following reads fail.
        Bundle extras = getIntent().getExtras();
        int sex = extras.getInt("SportGradeActivity.EXTRA_SEX");
        // Any sex other than 1 is labelled 女生. For example, a grade name with sex 1 becomes that
        // name followed by 男生特长生.
        titleView.setText(extras.getString("SportGradeActivity.EXTRA_GRADE_NAME") + (sex == 1 ? "男生" : "女生") + "特长生");
        RequestParams params = new RequestParams();
        params.put("grade_id", extras.getString("SportGradeActivity.EXTRA_GRADE_ID"));
        params.put("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        // The sex code goes to the server as group, using the same 1 or 2 value as the title.
        params.put("group", sex);
        String url = K12Application.getInstance().getSessionId() + "/physical/api/exam/physical_grade_specialty.json?";
        prefStore.getWithParams(this, url, params, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] result) {
                ResponseModel model = CommonUtils.parseResponse(SportTeChangshengActivity.this, result);
                if (model.getStatus() == 200) {
                    // Only fields marked @Expose on TeChangShengModels are filled; any others stay
                    // at their defaults.
                    showSpecialties(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                            .fromJson(model.getData().toString(), TeChangShengModels.class));
                } else {
                    showToast(model.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error) {
                showToast(getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
            }
        });
    }

    void showSpecialties(TeChangShengModels models) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are added in list order within one transaction. An empty list commits nothing
        // visible, and a second call adds more fragments without removing the existing ones.
        for (TeChangShengModels.ListEntity entity : models.getList()) {
            transaction.add(R.id.sport_tcs_container, TeChangShengNormalFragment.newInstance(entity));
        }
        // The reply can arrive after the activity saved its state, when a plain commit would
        // throw; this commit goes through but may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
