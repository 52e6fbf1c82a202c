package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receivers of a home-school notice: the whole school, grades or classes, one kind at a time.
 * Extras "whichType" (school|grade|class|"") and "ids" preselect the earlier choice; the result
 * carries "receivers" and "which".
 */
@EActivity(R.layout.activity_home_select)
public class HomeSelectActivity extends BaseFragmentActivity {
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView finishButton;
    @ViewById(R.id.school_listview)
    ScrollLessListView schoolListView;
    @ViewById(R.id.grade_listview)
    ScrollLessListView gradeListView;
    @ViewById(R.id.class_listview)
    ScrollLessListView classListView;
    @ViewById(R.id.no_school_tv)
    TextView noSchoolView;
    @ViewById(R.id.no_grade_tv)
    TextView noGradeView;
    @ViewById(R.id.no_class_tv)
    TextView noClassView;

    /** The kinds in list order, also the reply's keys and id/name prefixes. */
    private static final String[] KINDS = {"school", "grade", "class"};
    private final List<ArrayList<PublishReceiverModel>> lists = Arrays.asList(
            new ArrayList<PublishReceiverModel>(), new ArrayList<PublishReceiverModel>(), new ArrayList<PublishReceiverModel>());
    private String receiversUrl = K12Application.getInstance().getSessionId()
            + "/noticep/api/noticep/receiver.json?teacher_id=%1$s&current_term=%2$s";

    @AfterViews
    void initViews() {
        titleView.setText(R.string.select_publish_object);
        finishButton.setVisibility(View.VISIBLE);
        showProgressDialog("", getResources().getString(R.string.loading));
        prefStore.getSigned(this, String.format(receiversUrl,
                K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id(),
                K12Application.getInstance().getLoginInfo().getCurrent_term()), new HomeSelectListHandler(this));
    }

    /** Reads data.receiver.{school,grade,class}; the kind given as whichType keeps its ids selected (all of school). */
    void parseReceivers(byte[] body) {
        try {
            JSONObject receiver = new JSONObject(new String(body)).getJSONObject("data").getJSONObject("receiver");
            String which = getIntent().getStringExtra("whichType");
            List<String> ids = Arrays.asList(String.valueOf(getIntent().getStringExtra("ids")).split(","));
            for (int k = 0; k < KINDS.length; k++) {
                JSONArray array = receiver.optJSONArray(KINDS[k]);
                for (int i = 0; array != null && i < array.length(); i++) {
                    PublishReceiverModel model = new PublishReceiverModel();
                    model.setId(array.getJSONObject(i).optString(KINDS[k] + "_id"));
                    model.setName(array.getJSONObject(i).optString(KINDS[k] + "_name"));
                    model.setIsSelect(KINDS[k].equals(which) && (k == 0 || ids.contains(model.getId())));
                    lists.get(k).add(model);
                }
            }
            showReceivers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showReceivers() {
        TextView[] emptyViews = {noSchoolView, noGradeView, noClassView};
        ScrollLessListView[] listViews = {schoolListView, gradeListView, classListView};
        for (int k = 0; k < KINDS.length; k++) {
            boolean empty = lists.get(k).isEmpty();
            emptyViews[k].setVisibility(empty ? View.VISIBLE : View.GONE);
            listViews[k].setVisibility(empty ? View.GONE : View.VISIBLE);
            listViews[k].setAdapter(new PublishReceiverAdapter(this, lists.get(k)));
        }
    }

    @ItemClick(R.id.school_listview)
    void onSchoolItemClick(int position) {
        toggle(0, position);
    }

    @ItemClick(R.id.grade_listview)
    void onGradeItemClick(int position) {
        toggle(1, position);
    }

    @ItemClick(R.id.class_listview)
    void onClassItemClick(int position) {
        toggle(2, position);
    }

    /** Flips one row; selecting it clears the other kinds so the result stays of one kind. */
    private void toggle(int kind, int position) {
        PublishReceiverModel model = lists.get(kind).get(position);
        if (!model.isSelect()) {
            for (int k = 0; k < KINDS.length; k++) {
                for (PublishReceiverModel other : lists.get(k)) {
                    if (k != kind) {
                        other.setIsSelect(false);
                    }
                }
            }
        }
        model.setIsSelect(!model.isSelect());
        showReceivers();
    }

    @Click(R.id.topbar_finish)
    void onTopbarClick(View view) {
        for (int k = 0; k < KINDS.length; k++) {
            ArrayList<PublishReceiverModel> selected = new ArrayList<>();
            for (PublishReceiverModel model : lists.get(k)) {
                if (model.isSelect()) {
                    selected.add(model);
                }
            }
            if (!selected.isEmpty()) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("receivers", selected).putExtra("which", KINDS[k]));
                finish();
                return;
            }
        }
        showToast("请选择发布对象", Toast.LENGTH_LONG);
    }

    @UiThread
    public void showLoading(String message) {
        showProgressDialog("", message);
    }
}
