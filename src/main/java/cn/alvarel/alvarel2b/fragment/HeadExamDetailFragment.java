/*
 * Shows one exam's results for a class as an expandable list under the exam's name. newInstance
 * stores the class and exam ids. Once the views are bound, init reads them and loadExam issues a
 * signed request through prefStore with a HeadExamDetailResponseHandler. parseExam decodes a
 * response body into a HeadExamAllResponse and passes it to showExam. The override of showExam in
 * the subclass posts that call to the main thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ExamDetailListAdapter;
import cn.alvarel.alvarel2b.model.HeadExamListModel;
import cn.alvarel.alvarel2b.reponse.HeadExamAllResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_exam_all)
public class HeadExamDetailFragment extends BaseFragment {
    @ViewById(R.id.head_exam_all_list)
    ExpandableListView examListView;
    @ViewById(R.id.exam_name)
    TextView examNameView;

    private String classId;
    private String examId;


    /**
     * Set from the latest response in showExam; the adapter holds the same list.
     */
    private ArrayList<HeadExamListModel> examList;

    /**
     * Ids "3" and "12" give a path ending in "details.json?class_id=3&exam_info_id=12".
     */
    private String apiUrl = K12Application.getInstance().getSessionId() + "/situation/api/CoursesClassExam/details.json" +
            "?class_id=%1$s&exam_info_id=%2$s";

    /**
     * @param class_id 班级id
     * @param exam_id  考试id
     */
    public static HeadExamDetailFragment newInstance(String class_id, String exam_id) {
        HeadExamDetailFragment fragment = new HeadExamDetailFragment_();
        Bundle arg = new Bundle();
        arg.putString("classId", class_id);
        arg.putString("examId", exam_id);
        fragment.setArguments(arg);
        return fragment;
    }

    @UiThread
    void showExam(HeadExamAllResponse response) {
        examList = response.getList();
        examNameView.setText(response.getExam_name());
        ExamDetailListAdapter adapter = new ExamDetailListAdapter(getActivity(), examList);
        examListView.setAdapter(adapter);
    }


    @AfterViews
    void init() {
        // Expects the Bundle from newInstance, with keys "classId" and "examId".
        Bundle arg = getArguments();
        classId = arg.getString("classId");
        examId = arg.getString("examId");
        loadExam();
    }

    void loadExam() {
        String apiPath = String.format(apiUrl, classId, examId);
        CommonUtils.logWithTag("------", "apiPath = " + apiPath);
        prefStore.getSigned(getActivity(), apiPath,
                new HeadExamDetailResponseHandler(this));

    }


    void parseExam(byte[] body) {
        try {
            // Uses the platform default charset. Any exception, including a null response reaching
            // showExam, is printed and nothing is shown.
            String str = new String(body);
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            HeadExamAllResponse response = gson.create().fromJson(str,
                    HeadExamAllResponse.class);
            showExam(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
