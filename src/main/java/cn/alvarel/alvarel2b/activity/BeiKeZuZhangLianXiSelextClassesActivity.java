/*
 * Lets a user pick classes for a course and hands the chosen ones back to the caller. initViews
 * reads the course id and any classes already chosen from the intent, then requests the course's
 * classes. The response handler passes the JSON to onClassesResponse, which parses it with Gson
 * and shows it in an expandable list with the earlier choices pre-checked. Tapping the finish view
 * collects every checked class into HomeworkFinishTimeModel items and returns them under "result"
 * with result code 2. classesModel and classGroups hold the same ListEntity objects, so check
 * marks set on those entities are what onClick reads back.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ClassExpandableAdapter;
import cn.alvarel.alvarel2b.model.BeiKeZuZHangLianSelectClassesmodel;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 备课组长练习的班级选择
 */
@EActivity(R.layout.activity_bei_ke_zu_zhang_lian_xi_selext_classes)
public class BeiKeZuZhangLianXiSelextClassesActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.beikezuzhang_lianxi_selectclass)
    ExpandableListView listView;
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView finishView;
    private List<BeiKeZuZHangLianSelectClassesmodel.ListEntity> classGroups;
    ClassExpandableAdapter classesAdapter;
    /**
     * Built once, when the activity object is constructed, from the session id plus the endpoint
     * path; the trailing "?" is left for the query parameters that requestClasses adds.
     */
    String requestUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/course_teacher_classes.json?";
    BeiKeZuZHangLianSelectClassesmodel classesModel;
    int groupIndex = -1;
    private String courseId;
    /**
     * Classes chosen earlier, passed in under "model"; when null or empty, markChecked returns at
     * once and nothing is pre-checked.
     */
    private ArrayList<HomeworkFinishTimeModel> selectedClasses;

    // Called by the response handler with the server reply
    static void onClassesResponse(BeiKeZuZhangLianXiSelextClassesActivity activity, JSONObject object) {
        activity.parseClassList(object);
    }

    private void showClassList(BeiKeZuZHangLianSelectClassesmodel m) {
        // addAll copies references to the entities, not the entities, so the setIsChecked calls in
        // markChecked change the same objects that classesModel holds and onClick iterates.
        classGroups = new ArrayList<>();
        classGroups.clear();
        classGroups.addAll(m.getList());
        // Runs before the adapter is built, so the adapter starts with the earlier choices already
        // marked.
        markChecked();
        classesAdapter = new ClassExpandableAdapter(classGroups, this);
        listView.setAdapter(classesAdapter);
        // Passing null removes the default expand and collapse arrow from each group row.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandGroupClickListener(this));
        listView.setOnChildClickListener(new BeiKeZuZhangLianXiSelectClassesChildClickListener(this));
    }


    private void parseClassList(JSONObject jsonObject) {
        try {
            // A null reply leaves classesModel null, so a later tap on finish finds nothing and
            // shows the at-least-one-class toast.
            if (null != jsonObject) {
                GsonBuilder gsonb = new GsonBuilder();
                gsonb.serializeNulls();
                Gson gson = gsonb.create();
                classesModel = gson.fromJson(jsonObject.toString(), BeiKeZuZHangLianSelectClassesmodel.class);
                showClassList(classesModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when no extras were passed, which would throw here, so callers
        // must supply course_id.
        courseId = bundle.getString("course_id");
        selectedClasses = (ArrayList<HomeworkFinishTimeModel>) getIntent().getSerializableExtra("model");
    }

    private void requestClasses() {
        RequestParams params = new RequestParams();
        params.add("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        params.add("course_id", courseId);
        // Asks for version v2 of the API on this request.
        http.addHeader("K12AV", "v2");
        http.getWithParams(BeiKeZuZhangLianXiSelextClassesActivity.this,
                requestUrl,
                params,
                new SelectClassesResponseHandler(this));
    }

    private void markChecked() {
        // Checks each listed class whose class_id equals a selected class's id. For example,
        // selected ids "7" and "" against groups holding "7" and "9" check only "7", because empty
        // ids are ignored. The cost is the number of selected classes times the total number of
        // classes.
        if (null == selectedClasses || 0 == selectedClasses.size()) return;
        for (int i = 0; i < selectedClasses.size(); i++) {
            String classId = selectedClasses.get(i).getClass_id();
            for (int i1 = 0; i1 < classGroups.size(); i1++) {
                // A group with a null class list is skipped here, as onClick does.
                if (null == classGroups.get(i1).getClass_info()) continue;
                for (int i2 = 0; i2 < classGroups.get(i1).getClass_info().size(); i2++) {
                    if (!TextUtils.isEmpty(classId) && classId.equals(classGroups.get(i1).getClass_info().get(i2).getClass_id())) {
                        classGroups.get(i1).getClass_info().get(i2).setIsChecked(true);
                    }
                }
            }
        }

    }

    @AfterViews
    public void initViews() {
        readIntent();
        titleView.setText("选择班级");
        finishView.setVisibility(View.VISIBLE);
        finishView.setOnClickListener(this);
        showProgressDialog("", "加载中...");
        requestClasses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_finish:
                ArrayList<HomeworkFinishTimeModel> resultList = new ArrayList<>();
                // The null check on classesModel sits in the loop condition, so a failed or
                // missing load yields an empty result and the toast below.
                for (int i = 0; null != classesModel && i < classesModel.getList().size(); i++) {
                    if (null != classesModel.getList().get(i).getClass_info()) {
                        int dataSize = classesModel.getList().get(i).getClass_info().size();
                        for (int j = 0; j < dataSize; j++) {
                            if (classesModel.getList().get(i).getClass_info().get(j).isChecked()) {
                                HomeworkFinishTimeModel model = new HomeworkFinishTimeModel();
                                BeiKeZuZHangLianSelectClassesmodel.ListEntity.ClassInfoEntity classInfoEntity = classesModel.getList().get(i).getClass_info().get(j);
                                model.setClass_id(classInfoEntity.getClass_id());
                                // String.valueOf turns a null courseId into the text "null" rather
                                // than a null field.
                                model.setCourse_id(String.valueOf(courseId));
                                model.setName(classInfoEntity.getClass_name());
                                model.setCourse_name("");
                                resultList.add(model);
                            }
                        }
                    }
                }
                if (0 == resultList.size()) {
                    showToast("至少选择一个班级", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("result", resultList);
                    // Result code 2 tells the caller that a non-empty list is waiting in the
                    // "result" extra.
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }


}
