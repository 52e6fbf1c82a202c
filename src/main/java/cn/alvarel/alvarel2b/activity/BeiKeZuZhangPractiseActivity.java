/*
 * Shows a paged, pull-to-refresh list of exercises for one grade, term, teacher and course, and
 * opens an analysis screen for a tapped exercise. loadPage sends a request carrying the last id
 * seen. The response handler hands the JSON to onPractiseResponse, which parses it, fills the
 * shared practiseList, stores the new last id and refreshes the list. Operation type 2 means a
 * fresh load: it resets the last id to 0 and clears the list, while any other type appends the
 * next page. Coming back from a started screen with the expected result code reloads from the
 * start.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.LianxiListAdapter;
import cn.alvarel.alvarel2b.model.BeiKeZuZhangPractiseModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_bei_ke_zu_zhang_practise)
public class BeiKeZuZhangPractiseActivity extends BaseActivity {
    @ViewById(R.id.beikezuzhangpractise_main)
    PullToRefreshListView listView;
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_delete_btn)
    ImageView addButton;
    private String gradeId;
    private String gradeName;
    private String courseName;
    private String termId;
    String courseId;
    private String teacherId;
    private Handler handler = new Handler();
    LianxiListAdapter practiseAdapter = null;
    /**
     * Paging cursor: 0 asks for the first page; after that it holds last_id from the previous
     * reply.
     */
    int lastIdValue = 0;
    private String requestUrl2 = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/class_list.json?";
    /**
     * The adapter holds this same list instance, so the list is only ever cleared and appended,
     * never replaced.
     */
    ArrayList<BeiKeZuZhangPractiseModel.ListEntity> practiseList = new ArrayList<BeiKeZuZhangPractiseModel.ListEntity>();

    private void loadPage(int operationType) {
        // A fresh load restarts paging from 0; other types keep the cursor left by the previous
        // reply.
        if (operationType == 2) lastIdValue = 0;
        // Asks for version v3 of the API on this request.
        http.addHeader("K12AV", "v3");
        RequestParams requestParams = new RequestParams();
        requestParams.put("last_id", lastIdValue);
        requestParams.put("grade_id", gradeId);
        requestParams.put("term_id", termId);
        requestParams.put("teacher_id", teacherId);
        requestParams.put("course_id", courseId);
        http.getWithParams(BeiKeZuZhangPractiseActivity.this,
                requestUrl2,
                requestParams,
                new BeiKeZuZhangPractiseResponseHandler(this, operationType)
        );

    }

    // Called by the response handler with the server reply
    static void onPractiseResponse(BeiKeZuZhangPractiseActivity activity, JSONObject object, int operationType) {
        activity.parseResult(object, operationType);
    }

    private void parseResult(JSONObject jsonObject, int operationType) {
        try {
            // A null reply throws when toString is called and ends in the catch, where it is only
            // printed.
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                GsonBuilder gsonb = new GsonBuilder();
                gsonb.serializeNulls();
                Gson gson = gsonb.create();
                // The old items are cleared only once the reply has arrived, so a refresh keeps
                // showing them until the new page is parsed.
                if (operationType == 2) practiseList.clear();
                BeiKeZuZhangPractiseModel beiKeZuZhangPractiseModel = gson.fromJson(jsonObject.toString(), BeiKeZuZhangPractiseModel.class);
                practiseList.addAll(beiKeZuZhangPractiseModel.getList());
                // A last_id that doesn't parse as an integer throws after the items were added;
                // the catch then skips refreshList, so the view is not notified of them.
                lastIdValue = Integer.valueOf(beiKeZuZhangPractiseModel.getLast_id());
                refreshList();
            } else {
                showToast(getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到练习分析
     */
    private void openAnalysis(int position) {
        // Request code 2 matches onActivityResult, where result 3 reloads the list. position
        // indexes practiseList directly, so it must be a valid index into that list.
        GradeExerciseAnalysisActivity_
                .intentBuilder(this)
                .extra("publish_teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id())
                .extra("ex_id", practiseList.get(position).getId())
                .extra("course_id", practiseList.get(position).getCourse_id())
                .extra("grade_id", practiseList.get(position).getGrade_id())
                .startForResult(2);
    }

    // Used by the listeners to reload and to open an item
    static void reloadPage(BeiKeZuZhangPractiseActivity activity, int operationType) {
        activity.loadPage(operationType);
    }

    static void openAnalysisAt(BeiKeZuZhangPractiseActivity activity, int position) {
        activity.openAnalysis(position);
    }


    private void refreshList() {
        // The adapter is made once over practiseList, and later calls only notify it; the
        // both-direction refresh mode and the listeners are set again on every call.
        if (null == practiseAdapter) {
            practiseAdapter = new LianxiListAdapter(BeiKeZuZhangPractiseActivity.this, practiseList);
            listView.setAdapter(practiseAdapter);
        } else {
            practiseAdapter.notifyDataSetChanged();
        }
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new BeiKeZuZhangPractisePullToRefreshListener(this));
        listView.setOnItemClickListener(new BeiKeZuZhangPractiseOnItemClickListener(this));
    }

    private void readIntent() {
        // Teacher id and term come from the logged-in user and the rest from the intent; gradeId
        // and courseId go through getExtras(), which must not be null.
        teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
        gradeId = getIntent().getExtras().getString("grade_id");
        gradeName = getIntent().getStringExtra("grade_name");
        courseName = getIntent().getStringExtra("course_name");
        termId = K12Application.getInstance().getLoginInfo().getCurrent_term();
        courseId = getIntent().getExtras().getString("course_id");
    }

    @AfterViews
    void initViews() {
        readIntent();
        addButton.setVisibility(View.VISIBLE);
        titleView.setText(gradeName + courseName + "练习");
        addButton.setImageResource(cn.alvarel.alvarel2b.R.mipmap.topbar_add);
        addButton.setOnClickListener(new BeiKeZuZhangPractiseOnClickListener(this));
        // Attaches the adapter over the still-empty list before the first request returns.
        refreshList();
        showProgressDialog("", "加载中...");

        // Type 2 gives a clean first load with the cursor at 0.
        loadPage(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases reload from the start: request 2 with result 3 from the analysis screen, and
        // request 1 with result 2.
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case 3:
                        loadPage(2);
                        break;
                }
                break;
            case 1:
                switch (resultCode) {
                    case 2:
                        loadPage(2);
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any posts still queued on this handler so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
