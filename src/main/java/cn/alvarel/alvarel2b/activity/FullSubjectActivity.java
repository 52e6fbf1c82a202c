/*
 * Screen that loads one student's per-subject results for one exam and shows the exam name, a
 * subject list and an analysis text. initData reads the student and exam ids from the intent and
 * starts a signed HTTP request. parseDetails turns the response bytes into a FullSubjectResponse
 * with Gson and hands it to showSubjects.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.FullSubjectAdapter;
import cn.alvarel.alvarel2b.reponse.FullSubjectResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_full_subject)
public class FullSubjectActivity extends BaseActivity {

    @ViewById(R.id.exam_name_tv)
    TextView examNameView;

    @ViewById(R.id.full_subject_listview)
    ScrollLessListView subjectListView;

    @ViewById(R.id.full_analysis_tv)
    TextView analysisView;

    @ViewById(R.id.topbar_title)
    TextView titleView;

    /**
     * Evaluated once when the activity is constructed, with the session id as a prefix; %1$s takes
     * studentId and %2$s takes examId.
     */
    private String detailsUrl = K12Application.getInstance().getSessionId()
            + "/situation/api/CoursesStudentExams/details.json?student_id=%1$s&exam_info_id=%2$s";
    private String studentId;
    private String studentName;
    private String examId;

    /**
     * Sets a new list adapter on each call, built from the response's list.
     */
    void showSubjects(FullSubjectResponse response) {
        examNameView.setText(response.getExam_name());
        FullSubjectAdapter adapter = new FullSubjectAdapter(this, response.getList());
        subjectListView.setAdapter(adapter);
        analysisView.setText(response.getAnalysis());
    }
    @AfterViews
    void initData(){
        // The student's name becomes the title, and the request starts only after both ids are
        // read.
        showProgressDialog("", getResources().getString(R.string.loading));
        Intent intent = getIntent();
        studentId = intent.getStringExtra("studentId");
        studentName = intent.getStringExtra("studentName");
        examId = intent.getStringExtra("examId");
        titleView.setText(studentName);
        loadDetails();
    }

    void parseDetails(byte[] data) {
        try {
            if (data != null) {
                String result = new String(data);
                com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
                gson.excludeFieldsWithoutExposeAnnotation();

                FullSubjectResponse response = gson.create().fromJson(result, FullSubjectResponse.class);
                showSubjects(response);
            } else {
                showToast(getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadDetails() {
        String ap = String.format(detailsUrl, studentId, examId);
        CommonUtils.logWithTag("FullSubjectActivity", "examId = " + examId + " studentId = " + studentId + " apipath = " + ap);
        // The request goes through the inherited http helper, with a response handler that holds
        // this activity.
        http.getSigned(this, ap, new FullSubjectResponseHandler(this));
    }

}
