/*
 * Lists each class's completion of one moral-education task. initViews reads event_id, shows a
 * progress dialog and requests the class list. parseResponse decodes the body, and onStatusLoaded
 * fills the list on the UI thread. onClassItemClick opens HeadTeaActDetActivity_ for the tapped
 * class with the same event id.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.DeYuClassStatusAdapter;
import cn.alvarel.alvarel2b.model.DeYuClassStatusModel;
import cn.alvarel.alvarel2b.reponse.DeYuClassStatusResponse;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 德育任务各班完成情况；点击班级打开该班的活动详情
 */
@EActivity(R.layout.activity_deyu_act_item_info)
public class DeYuActIItemInfoActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.deyu_act_item_info_listview)
    ListView listView;

    /**
     * Kept so that clicking a class can pass the same task on.
     */
    private String eventId;
    /**
     * Replaced by the loaded list. Item positions index it because the adapter is built from this
     * same list.
     */
    private ArrayList<DeYuClassStatusModel> classes = new ArrayList<>();

    @AfterViews
    void initViews() {
        eventId = getIntent().getStringExtra("event_id");
        titleView.setText(R.string.deyu_act_item_info_title);
        showProgressDialog("", getResources().getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("event_id", eventId);
        http.getWithParams(this, K12Application.getInstance().getSessionId() + "/moral/api/task/grade_task_classes.json?",
                params, new DeYuActIItemInfoResponseHandler(this));
    }

    void parseResponse(byte[] data) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            // A malformed body is caught and only printed, so onStatusLoaded is not called and the
            // list stays as it was.
            onStatusLoaded(builder.create().fromJson(new String(data), DeYuClassStatusResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onStatusLoaded(DeYuClassStatusResponse response) {
        classes = response.getList();
        listView.setAdapter(new DeYuClassStatusAdapter(this, classes));
    }

    void onClassItemClick(int position) {
        // Passes the tapped class's id as classId and this task's event id as id.
        HeadTeaActDetActivity_.intentBuilder(this).extra("classId", classes.get(position).getClass_id())
                .extra("id", eventId).start();
    }
}
