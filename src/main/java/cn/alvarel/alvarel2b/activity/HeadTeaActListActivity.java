/*
 * Shows a class's moral-education activity list one page at a time. initViews reads the class id
 * and name, enables pulling in both directions, shows a progress dialog and requests the first
 * page. loadList sends class_id with the current lastId, parseResponse decodes the reply with
 * Gson, and onListLoaded stores the next lastId, appends the items and either creates the adapter
 * or refreshes it. Tapping a row opens the detail screen for that activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadActiveAdapter;
import cn.alvarel.alvarel2b.model.HeadActiveModel;
import cn.alvarel.alvarel2b.reponse.HeadActiveListResponse;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 班级德育活动列表，按 last_id 分页，下拉刷新、上拉加载
 */
@EActivity(R.layout.activity_head_tea_act_list)
public class HeadTeaActListActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.head_act_listview)
    PullToRefreshListView listView;

    /**
     * Sent as last_id on each request and replaced by each response's last_id, so the next
     * loadList continues after the items already shown.
     */
    String lastId = "";
    /**
     * The adapter wraps this same list, so items appended here appear after notifyDataSetChanged;
     * the shown code only ever appends to it.
     */
    ArrayList<HeadActiveModel> activities = new ArrayList<>();
    HeadActiveAdapter adapter;
    private String classId;

    @AfterViews
    void initViews() {
        classId = getIntent().getStringExtra("classId");
        titleView.setText(getIntent().getStringExtra("className") + "活动");
        // BOTH allows both pull-down and pull-up gestures, which are handled by the refresh
        // listener class.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HeadTeaActListRefreshListener(this));
        showProgressDialog("", getResources().getString(R.string.loading));
        loadList();
    }

    void loadList() {
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        params.put("last_id", lastId);
        // The session id prefixes the path, and class_id and last_id are added as query
        // parameters.
        http.getWithParams(this, K12Application.getInstance().getSessionId() + "/moral/api/task/class_task_lists.json?",
                params, new HeadTeaActListResponseHandler(this));
    }

    void parseResponse(byte[] data) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            // Only fields marked with Expose are read; a parse failure is printed and swallowed,
            // so the list and lastId stay as they were.
            onListLoaded(builder.create().fromJson(new String(data), HeadActiveListResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onListLoaded(HeadActiveListResponse response) {
        lastId = response.getLast_id();
        activities.addAll(response.getList());
        // The adapter is created only for the first page; later pages just notify it, because it
        // already wraps the activities list.
        if (adapter == null) {
            adapter = new HeadActiveAdapter(this, activities);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The pull-to-refresh list counts its header as row 0.
     */
    void openDetail(int position) {
        // For example, tapping the first activity gives position 1, which maps to index 0 of
        // activities.
        HeadTeaActDetActivity_.intentBuilder(this).extra("classId", classId)
                .extra("id", activities.get(position - 1).getId()).start();
    }
}
