/*
 * Loads the user's grade list once the views are bound and shows the same list in two grids, one
 * for boys and one for girls. A tap in either grid opens the sport grade screen with that grade's
 * name and id, and a sex code of 1 or 2 depending on which grid was tapped.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SportMainGradeAdapter;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.model.SportMainGradleAllModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.apache.http.Header;

/**
 * 体育首页：男生、女生各列出年级，点年级进入该年级的体育统计
 */
@EActivity(R.layout.activity_sport_main)
public class SportMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These views are filled by the generated subclass's onViewChanged before initViews runs.
     */
    TextView titleView;
    GridView manGrid;
    GridView womanGrid;
    /**
     * Shared by both grids, so a position from either grid indexes this one list.
     */
    ArrayList<SportMainGradleAllModel.ListEntity> grades;

    @AfterViews
    void initViews() {
        titleView.setText("体育");
        // The session id is used as the URL prefix, with the endpoint path appended.
        String url = K12Application.getInstance().getSessionId() + "/layout/api/index/grade_list_by_uid.json";
        http.getSigned(this, url, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] result) {
                ResponseModel model = CommonUtils.parseResponse(SportMainActivity.this, result);
                if (model.getStatus() == 200) {
                    // Only a model status of 200 shows grades. The data text is mapped onto
                    // SportMainGradleAllModel, and its list feeds both grids.
                    showGrades(fromJson(SportMainGradleAllModel.class, model.getData().toString()).getList());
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

    void showGrades(ArrayList<SportMainGradleAllModel.ListEntity> list) {
        grades = list;
        // The last argument is the sex code, 1 for this grid and 2 for the other, matching the
        // code onItemClick sends.
        manGrid.setAdapter(new SportMainGradeAdapter(this, list, 1));
        womanGrid.setAdapter(new SportMainGradeAdapter(this, list, 2));
        // Click listeners are set only after grades is assigned, so onItemClick never sees a null
        // list.
        manGrid.setOnItemClickListener(this);
        womanGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid that was tapped picks the sex code. For example, the third cell of womanGrid
        // sends grades.get(2) with sex 2.
        SportGradeActivity_.builder(this)
                .extra("SportGradeActivity.EXTRA_GRADE_NAME", grades.get(position).getName())
                .extra("SportGradeActivity.EXTRA_GRADE_ID", grades.get(position).getGrade_id())
                .extra("SportGradeActivity.EXTRA_SEX", parent == manGrid ? 1 : 2)
                .start();
    }
}
