/*
 * Fetches the per-student detail of one class evaluation and lists it. initViews reads a
 * ClassesModel and the eventId and termId extras, builds event_id, class_id and term_id params and
 * sends class_evaluate_detail.json through http with a HeadEvaluateDetailResponseHandler.
 * parseDetail decodes the reply with Gson and passes it to onDetailLoaded, which sets a
 * HeadEvaluateDetailAdapter on the list.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadEvaluateDetailAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.HeadEvaluateDetailResponse;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 评价详情：一次班级评价中每个学生的家长、自评、互评、教师评分和综合得分
 */
@EActivity(R.layout.activity_head_evaluate_detail)
public class HeadEvaluateDetailActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.head_evaluate_detail_listview)
    ListView listView;

    @AfterViews
    void initViews() {
        // The model must be in the intent; its name and class id are read right away.
        ClassesModel classesModel = getIntent().getParcelableExtra("classesModel");
        titleView.setText(classesModel.getName() + "评价详情");
        RequestParams params = new RequestParams();
        params.put("event_id", getIntent().getStringExtra("eventId"));
        params.put("class_id", classesModel.getClass_id());
        // The feed opens this screen without a term; the event alone names the evaluation then.
        String termId = getIntent().getStringExtra("termId");
        // A missing term is sent as an empty value, so the key is still present.
        params.put("term_id", termId == null ? "" : termId);
        // Uses http, not prefStore as the grade screens do; the session id is the path prefix.
        http.getWithParams(this, K12Application.getInstance().getSessionId() + "/moral/api/evaluate/class_evaluate_detail.json?",
                params, new HeadEvaluateDetailResponseHandler(this));
    }

    /**
     * Passes the body to the base parseData and returns its result unchanged.
     */
    String parseResponse(byte[] responseBody) {
        return parseData(responseBody);
    }

    /**
     * The bytes are decoded with the platform default charset; a failure is printed and the list
     * stays empty.
     */
    void parseDetail(byte[] data) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            onDetailLoaded(builder.create().fromJson(new String(data), HeadEvaluateDetailResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onDetailLoaded(HeadEvaluateDetailResponse response) {
        // A new adapter each call, so a later response replaces the whole list.
        listView.setAdapter(new HeadEvaluateDetailAdapter(this, response.getList()));
    }
}
