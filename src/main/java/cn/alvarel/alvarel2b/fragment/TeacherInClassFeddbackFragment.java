/*
 * Lets a teacher review students' class performance for one feedback record and send it back.
 * Arguments carry the class id and feedback id; readArguments restores them after view binding,
 * and onActivityCreated then sends a GET request. parseResponse decodes JSON text, and
 * showResponse sets the list adapter, the swipe menu and the title. The adapter gets the very list
 * instance held in items, which submitPerformance later turns into a JSON array for a signed POST.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.FeedbackAdapter2;
import cn.alvarel.alvarel2b.model.ClassFeedbackName;
import cn.alvarel.alvarel2b.model.TeacherInclassFeedbackModel;
import cn.alvarel.alvarel2b.reponse.TeacherInclassFeedbackResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EFragment(R.layout.fragment_teacher_inclass_feedback)
public class TeacherInClassFeddbackFragment extends BaseFragment {

    private String classId;
    private int feedbackId;
    private ClassFeedbackName feedbackName;
    /**
     * GET endpoint for the performance list; the query parameters follow the trailing question
     * mark.
     */
    private String performanceUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/v2/index/get_performance.json?";
    /**
     * POST endpoint for saving the edited performance data.
     */
    private String editPerformanceUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/v2/index/edit_performance";
    @ViewById(R.id.home_feedback_swipe)
    SwipeMenuListView feedbackList;
    @ViewById(R.id.inclass_feedback_confirm)
    Button confirmButton;
    @ViewById(R.id.inclass_feedback_title)
    TextView titleView;
    FeedbackAdapter2 adapter;
    /**
     * Starts empty, so a confirm click before any data has loaded sends nothing.
     */
    ArrayList<TeacherInclassFeedbackModel> items = new ArrayList<>();

    public static TeacherInClassFeddbackFragment newInstance(String classId, int feedbackId) {
        TeacherInClassFeddbackFragment instance = new TeacherInClassFeddbackFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putInt("feedbackId", feedbackId);
        instance.setArguments(bundle);
        return instance;
    }

    @AfterViews
    void readArguments() {
        Bundle args = getArguments();
        classId = args.getString("classId");
        feedbackId = args.getInt("feedbackId");
    }

    @UiThread
    void showResponse(TeacherInclassFeedbackResponse response) {
        // A null list leaves the earlier items, adapter and swipe menu in place. A non-null list
        // replaces all three.
        if (response.getList() != null) {
            items = response.getList();
            adapter = new FeedbackAdapter2(getActivity(), items);
            feedbackList.setAdapter(adapter);
            // The menu creator and listener are installed again on each response, after the new
            // adapter is set.
            initSwipeMenu();
        }
        if (response.getClass_feedback_name() != null) {
            feedbackName = response.getClass_feedback_name();
            // Month, day and name are joined with no separator; for example "05", "12" and "Math"
            // become "0512Math".
            titleView.setText(feedbackName.getMonth() + feedbackName.getDay() + feedbackName.getName());
        }
    }

    void parseResponse(String rs) {
        // A null or empty body is skipped, so the view keeps its previous content.
        if (!TextUtils.isEmpty(rs)) {
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            TeacherInclassFeedbackResponse response = gson.create().fromJson(rs, TeacherInclassFeedbackResponse.class);
            showResponse(response);
        }
    }

    @Click({R.id.inclass_feedback_confirm})
    void onConfirmClick(View view) {
        switch (view.getId()) {
            case R.id.inclass_feedback_confirm:
                // With zero items no request is made and no progress dialog appears.
                if (items.size() > 0) {
                    submitPerformance();
                }
                break;
        }
    }

    private void uploadPerformance(String param) {
        // The dialog opens before the request is sent; this method does not close it.
        showProgressDialog("", getResources().getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("data", param);
        prefStore.postSigned(editPerformanceUrl, params, new TeacherInClassFeedbackSubmitHandler(this));
    }

    /**
     * Builds one JSON object per item, in list order, from the student id, performance and
     * feedback id; three items give an array of three objects. The whole array is sent as the
     * single form field "data".
     */
    private void submitPerformance() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < items.size(); i ++) {
                JSONObject obj = new JSONObject();
                obj.put("student_id", items.get(i).getStudent_id());
                obj.put("class_performance", items.get(i).getClass_performance());
                obj.put("class_feedback_id", items.get(i).getClass_feedback_id());
                jsonArray.put(obj);
            }
            // Logs the full payload before sending.
            CommonUtils.logWithTag("TeacherInClassFeddbackFragment", "json str = " + jsonArray.toString());
            uploadPerformance(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPerformance() {
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        // Both ids come from the arguments, so readArguments must have run before this request.
        params.put("class_feedback_id", feedbackId);
        prefStore.getWithParams(getActivity(), performanceUrl, params, new TeacherInClassFeedbackResponseHandler(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPerformance();
    }

    private void initSwipeMenu() {
        // The creator and the item listener both receive this fragment, so they can reach its list
        // and items.
        TeacherInClassSwipeMenuCreator creator = new TeacherInClassSwipeMenuCreator(this);
        feedbackList.setMenuCreator(creator);
        feedbackList.setOnMenuItemClickListener(new TeacherInClassSwipeItemListener(this));
    }
}
