/*
 * Lets the teacher pick classes and returns the checked ones to the caller. setupViews reads any
 * earlier selection from the "model" extra, then requests the class list. parseResponse decodes
 * the reply and passes it to showClasses. showClasses checks entries that match the earlier
 * selection by class id plus course id, then binds ClassSelectAdapter. Tapping finish collects the
 * checked items. It shows a toast if none are checked; otherwise it returns them under "result"
 * with result code 2 and finishes.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ClassSelectAdapter;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;
import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_lian_xi_select_classes)
public class LianXiSelectClassesActivity extends BaseActivity implements View.OnClickListener {

    private String addObjectUrl;
    @ViewById(R.id.topbar_title)
    TextView titleText;
    @ViewById(R.id.topbar_finish)
    TextView finishButton;
    @ViewById(R.id.lianxi_select_class_listview)
    ListView listView;

    ClassSelectAdapter adapter;
    ArrayList<HomeworkFinishTimeModel> classItems;
    private ArrayList<HomeworkFinishTimeModel> selectedItems;

    public LianXiSelectClassesActivity() {
        // The URL is built when the activity object is constructed, so the application's session
        // id must already be set at that point.
        addObjectUrl = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/add_object.json?";

    }

    /**
     * The bytes are turned into a String with the platform default charset, which is UTF-8 on
     * Android.
     */
    final void parseResponse(byte[] data) {
        if (data != null) {
            String content = new String(data);
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            HomeworkFinishTimeResponse response = builder.create().fromJson(content, HomeworkFinishTimeResponse.class);
            showClasses(response);
        }
    }

    private void readIntentExtras() {
        // The cast is unchecked; if the extra is missing, selectedItems is null and markSelected
        // does nothing.
        selectedItems = (ArrayList<HomeworkFinishTimeModel>) getIntent().getSerializableExtra("model");
    }

    private void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        params.put("term_id", K12Application.getInstance().getLoginInfo().getCurrent_term());
        params.put("is_grade", "0");
        http.getWithParams(this, addObjectUrl, params, new SelectClassesCallback(this));
    }

    /**
     * 负责标记选择过的班级课程
     */
    private void markSelected() {
        if (selectedItems != null && selectedItems.size() != 0) {
            String id;
            for (int i = 0; i < selectedItems.size(); i++) {
                // The match key is the two ids concatenated as strings, e.g. class "12" and course
                // "3" give "123".
                id = selectedItems.get(i).getClass_id() + selectedItems.get(i).getCourse_id();
                for (int j = 0; j < classItems.size(); j++) {
                    // Every class item whose key equals a selected key is checked, so one earlier
                    // selection can check several entries.
                    if (!TextUtils.isEmpty(id) && id.equals(classItems.get(j).getClass_id() + classItems.get(j).getCourse_id())) {
                        classItems.get(j).setIsChecked(true);
                    }
                }
            }
        }
    }

    @UiThread
    void showClasses(HomeworkFinishTimeResponse response) {
        classItems = response.getList();
        // Checked flags must be set before the adapter is built, so that the list shows them on
        // first display.
        markSelected();
        adapter = new ClassSelectAdapter(LianXiSelectClassesActivity.this, classItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectClassItemClickListener(this));


    }

    @AfterViews
    public void setupViews() {
        readIntentExtras();
        titleText.setText("选择班级");
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(this);
        showProgressDialog("", "加载中...");
        loadClasses();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the finish button is handled; classItems must already be loaded, because the
            // loop reads it directly.
            case R.id.topbar_finish:
                ArrayList<HomeworkFinishTimeModel> selectedModels = new ArrayList<>();
                for (int i = 0; i < classItems.size(); i++) {
                    if (classItems.get(i).isChecked()) {
                        selectedModels.add(classItems.get(i));
                    }
                }
                if (selectedModels.size() == 0) {
                    showToast("至少选择一个班级", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("result", selectedModels);
                    // Result code 2 with the checked models under "result" is what the caller
                    // receives; the empty case keeps the screen open.
                    LianXiSelectClassesActivity.this.setResult(2, intent);
                    LianXiSelectClassesActivity.this.finish();
                }
                break;
            default:
                break;
        }

    }
}
