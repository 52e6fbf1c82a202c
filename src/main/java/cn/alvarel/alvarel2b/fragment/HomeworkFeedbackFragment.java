/*
 * Shows the evaluation of each student for one homework and, when allowed, lets the teacher submit
 * it. Once the views are bound, loadFeedback sends a GET with the homework, class and teacher ids;
 * parseFeedbackResponse builds a HomeFeedbackModel and showFeedback fills the title and list. If
 * the model's flag is 1, the swipe menu and confirm button are enabled. submitFeedback then turns
 * feedbackList into JSON, and loadEachStudent posts it. feedbackList is the shared state:
 * showFeedback replaces it, and submitFeedback sends whatever it holds at that moment.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.FeedbackAdapter;
import cn.alvarel.alvarel2b.model.HomeFeedbackList;
import cn.alvarel.alvarel2b.model.HomeFeedbackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业反馈界面
 */

@EFragment
public class HomeworkFeedbackFragment extends BaseFragment {
    @ViewById(R.id.home_feedback_title)
    TextView titleView;
    @ViewById(R.id.home_feedback_swipe)
    SwipeMenuListView swipeListView;
    @ViewById(R.id.home_feedback_confirm)
    Button confirmButton;

    private String homeworkId;
    private String classId;
    /**
     * The ids are not part of this string; loadFeedback passes them as request params.
     */
    private String feedbackUrl = K12Application.getInstance().getSessionId()
            + "/homework/api/homework/feedback.json?";
    FeedbackAdapter adapter;
    /**
     * Starts empty, so a submit before any reply sends an empty "list". The adapter is given this
     * same list object.
     */
    ArrayList<HomeFeedbackList> feedbackList = new ArrayList<>();

    /**
     * new一个fragment实例
     */
    public static HomeworkFeedbackFragment newInstance(String homeworkId, String classId) {
        // The subclass is created so that view binding and UI-thread posting happen. onCreate
        // reads the two arguments back.
        HomeworkFeedbackFragment frag = new HomeworkFeedbackFragment_();
        Bundle args = new Bundle();
        args.putString("homeworkId", homeworkId);
        args.putString("classId", classId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * 设置ListView的滑动选择
     */
    private void setupSwipeMenu() {
        // Called on each showFeedback with flag 1, and each call sets a new creator and listener.
        HomeworkFeedbackSwipeMenuCreator creator = new HomeworkFeedbackSwipeMenuCreator(this);

        // set creator
        swipeListView.setMenuCreator(creator);

        // listen for menu item click events
        swipeListView.setOnMenuItemClickListener(new HomeworkFeedbackSwipeMenuListener(this));
    }

    /**
     * 显示反馈界面
     */
    @UiThread
    void showFeedback(HomeFeedbackModel feedback) {
        // Converts seconds to milliseconds, as "1500000000" becomes 1500000000000. A null date
        // yields "null000" and throws; the title then leaves the day out and the list is still shown.
        String dateStr = feedback.getDate() + "000";
        // Stays empty if the date does not parse, so the title then starts with the course name.
        String dayText = "";
        try {
            Long date = Long.parseLong(dateStr);
            Date d = new Date(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            dayText = month + "月" + day + "日";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String courseName = feedback.getCourse_name();
        titleView.setText(dayText + courseName + "作业评价");
        feedbackList = feedback.getList();
        // Every evaluate value of "0" is rewritten to "2" before display. For example, ["0","1"]
        // becomes ["2","1"], and the rewritten values are also what submitFeedback sends.
        for (int i = 0; i < feedbackList.size(); i++) {
            if ("0".equals(feedbackList.get(i).getEvaluate())){
                feedbackList.get(i).setEvaluate("2");
            }
        }
        adapter = new FeedbackAdapter(getActivity(), feedbackList);
        swipeListView.setAdapter(adapter);
        // Only flag 1 turns on the swipe menu and the confirm button; any other value hides the
        // button.
        if (feedback.getFlag() == 1) {
            setupSwipeMenu();
            confirmButton.setVisibility(View.VISIBLE);
            // The listener is given the whole model along with this fragment.
            confirmButton.setOnClickListener(new HomeworkFeedbackPraiseClickListener(this, feedback));
        } else {
            confirmButton.setVisibility(View.GONE);
        }

    }


    /**
     * 提交每个学生的评价
     *
     * @param markingHomework 评价数据的JSON字符串
     */
    void loadEachStudent(String markingHomework) {
        // Rebuilt on each call from the current session id.
        String eachStudentUrl = K12Application.getInstance().getSessionId()
                + "/homework/api/homework/each_student.json";
        RequestParams params = new RequestParams();
        // The whole JSON document travels as the single form field "marking_homework".
        params.put("marking_homework", markingHomework);
        prefStore.postSigned(eachStudentUrl, params,
                new HomeworkFeedbackSubmitResponseHandler(this));
    }

    /**
     * Builds {"homework_id": id, "list": [{"student_id": …, "evaluate": …}, …]}, with one entry
     * per element of feedbackList, in list order.
     */
    void submitFeedback() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("homework_id", homeworkId);
            JSONArray arrayData = new JSONArray();

            for (int i = 0; i < feedbackList.size(); i++) {
                JSONObject stuObj = new JSONObject();
                stuObj.put("student_id", feedbackList.get(i).getStudent_id());
                stuObj.put("evaluate", feedbackList.get(i).getEvaluate());
                arrayData.put(stuObj);
            }
            jo.put("list", arrayData);

            String feedbackStr = jo.toString();

            // Shown just before the post. If building the JSON fails earlier, neither the dialog
            // nor the post happens.
            showProgressDialog("", getResources().getString(R.string.loading));
            loadEachStudent(feedbackStr);
            CommonUtils.logWithTag("------", "feedbackStr = " + feedbackStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载该作业的反馈信息
     */
    @AfterViews
    void loadFeedback() {
        RequestParams params = new RequestParams();
        params.add("homework_id", homeworkId);

        params.add("class_id", classId);
        // Requires login info with user info present, since the teacher id is read through both.
        params.add("teacher_id", K12Application.getInstance().getLoginInfo()
                .getUser_info().getTeacher_id());
        // Adds the "K12AV: v3" header through prefStore before sending the GET.
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(getActivity(), feedbackUrl,
                params, new HomeworkFeedbackResponseHandler(this));
    }

    void parseFeedbackResponse(byte[] bytes) {
        if (bytes != null) {
            try {
                // The bytes are decoded with the platform default charset. Only @Expose model
                // fields are filled in.
                String resultString = new String(bytes);
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.create();
                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                HomeFeedbackModel feedback = gson.fromJson(resultString, HomeFeedbackModel.class);
                // Any failure here or in the parse is only logged, and nothing is shown.
                showFeedback(feedback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment comes from newInstance.
        homeworkId = getArguments().getString("homeworkId");
        classId = getArguments().getString("classId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homework_feedback, container, false);
    }
}
