/*
 * Shows the results of one exam for one class. Once views are bound it reads the class and exam
 * ids from its arguments and requests a signed list URL through prefStore. The response handler
 * receives this fragment, and parseExamSingle turns the JSON reply into a HeadExamSingleResponse
 * whose exam name and rows fill a text view and list on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadExamSingleAdapter;
import cn.alvarel.alvarel2b.reponse.HeadExamSingleResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_exam_single)
public class HeadExamSingleFragment extends BaseFragment {

    @ViewById(R.id.head_exam_single_listview)
    ListView listView;

    @ViewById(R.id.exam_name)
    TextView examNameView;

    private String classId, examId;
    /**
     * Built once at construction from the session id; %1$s takes the class id and %2$s the exam
     * id, so class 12 and exam 7 give list.json?class_id=12&exam_id=7.
     */
    private String listUrl = K12Application.getInstance().getSessionId()+"/situation/api/CourseClassExam/list.json?class_id=%1$s&exam_id=%2$s";

    public static HeadExamSingleFragment newInstance(String classId, String examId) {
        // The underscore subclass is created so that view binding and UI-thread posting take
        // effect.
        HeadExamSingleFragment fragment = new HeadExamSingleFragment_();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @UiThread
    void showExam(HeadExamSingleResponse examSingleResponse) {
        examNameView.setText(examSingleResponse.getExam_name());
        HeadExamSingleAdapter adapter = new HeadExamSingleAdapter(getActivity(), examSingleResponse.getList());
        listView.setAdapter(adapter);
    }

    @AfterViews
    void initData() {
        Bundle bundle = getArguments();
        classId = bundle.getString("classId");
        examId = bundle.getString("examId");

        requestExamList();
    }


    void requestExamList() {
        String apiPath = String.format(listUrl, classId, examId);
        prefStore.getSigned(getActivity(), apiPath, new HeadExamSingleResponseHandler(this));

    }

    void parseExamSingle(byte[] responseBody) {
        try {

            // Bytes are decoded with the platform default charset.
            String text = new String(responseBody);

            GsonBuilder builder = new GsonBuilder();
            // Only fields marked with Gson's Expose annotation are filled.
            builder.excludeFieldsWithoutExposeAnnotation();

            Gson gson = builder.create();
            HeadExamSingleResponse examSingleResponse = gson.fromJson(text, HeadExamSingleResponse.class);

            showExam(examSingleResponse);


        } catch (Exception e) {
            // Any parse or display failure is only printed, and the screen keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

}
