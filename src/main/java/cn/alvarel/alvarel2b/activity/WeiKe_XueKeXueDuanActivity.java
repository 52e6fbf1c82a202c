/*
 * Lets the user pick one stage and one subject from two four-column grids, then returns both names
 * and positions to the caller. requestCourseList fetches the data, and parseCourseData turns the
 * JSON reply into the stages and subjects lists. setupLists marks the entries that match the
 * "value" extra and attaches the adapters. The nested adapters read those lists straight from the
 * activity by index. Each entry's checked flag decides its colours, and the two position fields
 * feed confirmSelection.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.XueKeXueDuanModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.FullyGridLayoutManager;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WeiKe_XueKeXueDuanActivity extends BaseActivity implements
        View.OnClickListener {
    private RecyclerView subjectList, stageList;

    /**
     * Package-visible so the nested adapters can index them directly.
     */
    List<XueKeXueDuanModel> subjects = new ArrayList<XueKeXueDuanModel>();
    List<XueKeXueDuanModel> stages = new ArrayList<XueKeXueDuanModel>();

    BaseAdapter subjectAdapter;
    BaseAdapter stageAdapter;
    /**
     * -1 means nothing is chosen. confirmSelection needs both values to be 0 or more.
     */
    int stagePosition = -1;
    int subjectPosition = -1;
    private String initialValue;

    /**
     * Expects an object with a "list" holding "stage" and "courses_name". The stage becomes a
     * single entry, and courses_name is split on commas, so "a,b,c" gives three subjects. A
     * missing courses_name gives "", which splits into one empty entry. A missing "list" throws
     * before anything is added, and setupLists is then not reached.
     */
    void parseCourseData(String result) {
        try {
            JSONObject all = new JSONObject(result);
            String coursesName = all.getJSONObject("list").optString(
                    "courses_name");
            String stage = all.getJSONObject("list").optString("stage");
            stages.add(new XueKeXueDuanModel(stage, false));
            String[] courses = coursesName.split(",");
            for (int i = 0; i < courses.length; i++) {
                subjects.add(new XueKeXueDuanModel(courses[i], false));
            }
            // Re-applies check marks from positions that may already be set, guarded so that
            // out-of-range values are ignored.
            if (stagePosition >= 0 && stagePosition < stages.size())
                stages.get(stagePosition).setCkecked(true);
            if (subjectPosition >= 0 && subjectPosition < subjects.size())
                subjects.get(subjectPosition).setCkecked(true);
            setupLists();
        } catch (Exception e) {

        }
    }

    private void readExtras() {
        initialValue = getIntent().getExtras().getString("value");
    }

    /**
     * initialValue must have at least four characters, or substring throws. For "ABCD", the stage
     * must equal "AB" and the subject must equal "CD". The first match wins, and no match leaves
     * the position as it was.
     */
    private void setupLists() {
        // the first two characters name the stage, the next two the subject
        if (!TextUtils.isEmpty(initialValue)) {
            String xuduanValue = initialValue.substring(0, 2);
            String xukeValue = initialValue.substring(2, 4);
            for (int i = 0; i < subjects.size(); i++) {
                if (subjects.get(i).getName().equals(xukeValue)) {
                    subjects.get(i).setCkecked(true);
                    subjectPosition = i;
                    break;
                }
            }

            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).getName().equals(xuduanValue)) {
                    stages.get(i).setCkecked(true);
                    stagePosition = i;
                    break;
                }
            }
        }

        // 学段
        stageAdapter = new StageAdapter(this, stages, this,
                R.layout.item_xuekexueduan);
        stageAdapter.setOnItemClickListener(new SubjectSelectListener(this));
        stageList.setHasFixedSize(true);
        // Both grids use four columns.
        stageList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        stageList.setAdapter(stageAdapter);

        // 学科
        subjectAdapter = new SubjectAdapter(this, subjects, this,
                R.layout.item_xuekexueduan);
        subjectAdapter.setOnItemClickListener(new StageSelectListener(this));
        subjectList.setHasFixedSize(true);
        subjectList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        subjectList.setAdapter(subjectAdapter);
    }

    /**
     * The session id is used as the path prefix. Teacher id and current term come from saved login
     * info, and the K12AV header is set on the shared client before the GET.
     */
    private void requestCourseList() {
        showProgressDialog(null, "请求中...");
        String dir = K12Application.getInstance().getSessionId()
                + "/layout/api/index/weike_list.json?";
        RequestParams params = new RequestParams();
        params.add("teacher_id", CommonUtils
                .getSavedLoginInfo(this)
                .getUser_info().getTeacher_id());
        params.add("current_term", CommonUtils
                .getSavedLoginInfo(this)
                .getCurrent_term());
        http.addHeader("K12AV", "v2");
        http.getWithParams(this, dir, params, new XueKeXueDuanResponseHandler(this));
    }

    /**
     * The topbar_finish view is reused as the confirm button and routed to this activity's
     * onClick.
     */
    private void initTopBar() {
        TextView title = (TextView) findViewById(R.id.topbar_title);
        title.setText("学段学科");
        ImageButton back = (ImageButton) findViewById(R.id.back_btn);
        back.setOnClickListener(new XueKeXueDuanBackListener(this));
        title = (TextView) findViewById(R.id.topbar_finish);
        title.setVisibility(View.VISIBLE);
        title.setText("确定");
        title.setOnClickListener(this);
    }

    private void initViews() {
        subjectList = (RecyclerView) findViewById(R.id.xuekexueduan_xueke);
        stageList = (RecyclerView) findViewById(R.id.xuekexueduan_xueduan);
    }

    /**
     * The stage is checked first, so when neither is chosen only the stage toast shows. On
     * success, both names and both positions go back under four keys with RESULT_OK.
     */
    private void confirmSelection() {
        if (stagePosition < 0) {
            showToast("请选择学段", Toast.LENGTH_LONG);
        } else if (subjectPosition < 0) {
            showToast("请选择学科", Toast.LENGTH_LONG);
        } else {
            Intent data = new Intent();
            data.putExtra("xuekeresult", subjects.get(subjectPosition).getName());
            data.putExtra("xueduanresult", stages.get(stagePosition).getName());

            data.putExtra("xueduanposition", stagePosition);
            data.putExtra("xuekeposition", subjectPosition);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * resId is ignored; this just repeats the request.
     */
    public void reload(int resId) {
        requestCourseList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_finish:
                confirmSelection();

                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ke_xue_duan);
        readExtras();
        initTopBar();
        initViews();

        // A posted Runnable runs on the UI thread after onCreate returns, once the layout is in
        // place.
        subjectList.getRootView().post(new DelayedSelectRunnable(this));

    }

    //学段
    static class StageAdapter extends BaseAdapter<XueKeXueDuanModel> {
        final WeiKe_XueKeXueDuanActivity activity;

        StageAdapter(WeiKe_XueKeXueDuanActivity parent, List l, Context ctx, int i) {
            super(l, ctx, i);
            activity = parent;
        }

        /**
         * Reads activity.stages by position, not the list passed to the constructor. Checked
         * entries get the selected background with white text, and others get the normal
         * background with dark gray text.
         */
        @Override
        protected void bindItem(BaseViewHolder basevh, int i) {
            TextView textview = basevh.findView(R.id.item_xuekexueduan);
            textview.setText((activity.stages.get(i)).getName());
            if ((activity.stages.get(i)).isCkecked())
            {
                textview.setBackgroundResource(R.drawable.choose_xuekexueduan_selected);
                textview.setTextColor(activity.getResources().getColor(R.color.white));
                return;
            } else
            {
                textview.setBackgroundResource(R.drawable.choose_xuekexueduan_normal);
                textview.setTextColor(activity.getResources().getColor(R.color.darker_gray));
                return;
            }
        }
    }

    //学科
    static class SubjectAdapter extends BaseAdapter<XueKeXueDuanModel> {
        final WeiKe_XueKeXueDuanActivity activity;

        SubjectAdapter(WeiKe_XueKeXueDuanActivity parent, List l, Context ctx, int i) {
            super(l, ctx, i);
            activity = parent;
        }

        /**
         * Same as the stage adapter, but reads activity.subjects.
         */
        @Override
        protected void bindItem(BaseViewHolder basevh, int i) {
            TextView textview = basevh.findView(R.id.item_xuekexueduan);
            textview.setText((activity.subjects.get(i)).getName());
            if ((activity.subjects.get(i)).isCkecked())
            {
                textview.setBackgroundResource(R.drawable.choose_xuekexueduan_selected);
                textview.setTextColor(activity.getResources().getColor(R.color.white));
                return;
            } else
            {
                textview.setBackgroundResource(R.drawable.choose_xuekexueduan_normal);
                textview.setTextColor(activity.getResources().getColor(R.color.darker_gray));
                return;
            }
        }
    }
}
