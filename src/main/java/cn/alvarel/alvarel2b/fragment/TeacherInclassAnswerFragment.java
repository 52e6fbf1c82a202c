/*
 * Shows the questions of one in-class feedback record under a chapter and section title. Unlike
 * the other screens here, the request goes out from readArguments, right after the views are
 * bound, not from onActivityCreated. parseAnswers decodes the raw body with Gson, and showAnswers
 * sets the title and a list adapter on the main thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.InclassAnswerAdapter;
import cn.alvarel.alvarel2b.reponse.TeacherInclassAnswerReponse;

import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_teacher_inclass_answer)
public class TeacherInclassAnswerFragment extends BaseFragment {

    private int feedbackId;
    private String answerUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/v2/teacher_index/class_question.json?";
    @ViewById(R.id.answer_title_text)
    TextView titleView;
    @ViewById(R.id.answer_listview)
    ListView answerList;

    public static TeacherInclassAnswerFragment newInstance(int feedbackId) {
        TeacherInclassAnswerFragment instance = new TeacherInclassAnswerFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt("feedbackId", feedbackId);
        instance.setArguments(bundle);
        return instance;
    }

    @UiThread
    void showAnswers(TeacherInclassAnswerReponse response) {
        // Chapter and section are joined with no separator.
        titleView.setText(response.getChapter() + response.getSection());
        answerList.setAdapter(new InclassAnswerAdapter(getActivity(), response.getQuestions()));
    }

    @AfterViews
    void readArguments() {
        feedbackId = getArguments().getInt("feedbackId");
        // Loads only after feedbackId is set. Because this runs on every view creation, recreating
        // the view sends a new request.
        loadAnswers();
    }

    void loadAnswers() {
        RequestParams params = new RequestParams();
        params.put("class_feedback_id", feedbackId);
        // getActivity() is used as the request context, so this depends on the fragment being
        // attached, which holds during view creation.
        prefStore.getWithParams(getActivity(), answerUrl, params, new TeacherInclassAnswerResponseHandler(this));
    }

    void parseAnswers(byte[] binaryData) {
        // A null body is ignored; otherwise the bytes are turned into text with the platform
        // default charset.
        if (binaryData != null) {
            String rs = "";
            rs = new String(binaryData);

            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            // Only @Expose-annotated fields are filled.
            gson.excludeFieldsWithoutExposeAnnotation();
            TeacherInclassAnswerReponse response = gson.create().fromJson(rs, TeacherInclassAnswerReponse.class);
            showAnswers(response);
        }
    }
}
