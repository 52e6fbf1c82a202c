/*
 * Shows the exam list for one course within one grade, and opens an exam's detail screen when an
 * item is tapped. After the views are bound, readArguments takes the course and grade ids from the
 * arguments, fixes classId at "0" and calls loadExams. loadExams fills examUrlFormat and sends a
 * signed GET with a response handler that holds this fragment. parseExams decodes a raw body with
 * Gson and hands it to showExams. showExams stores the exams list that onExamItemClick later
 * indexes.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.GradeExamDetailActivity_;
import cn.alvarel.alvarel2b.adapter.GradeExamAdapter;
import cn.alvarel.alvarel2b.reponse.GradeExamResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_grade_subject)
public class GradeSubjectFragment extends BaseFragment{

    @ViewById(R.id.grade_exam_list)
    PullToRefreshListView examList;

    private ArrayList<GradeExamResponse.ListEntity> exams;
    private String courseId, gradeId, classId;

    /**
     * The session id string serves as the URL prefix. The three %n$s slots are filled in loadExams
     * in the order grade, course, class. This field is built when the fragment object is created,
     * so it uses the session id from that moment.
     */
    private String examUrlFormat = K12Application.getInstance().getSessionId() + "/situation/api/GradeCoursesExams/list.json?grade_id=%1$s&course_id=%2$s&class_id=%3$s";

    public static GradeSubjectFragment newInstance(String course_id, String grade_id){
        GradeSubjectFragment gradeSubjectFragment = new GradeSubjectFragment_();
        Bundle args = new Bundle();
        args.putString("courseId", course_id);
        args.putString("gradeId", grade_id);
        gradeSubjectFragment.setArguments(args);
        return  gradeSubjectFragment;
    }

    @AfterViews
    void readArguments(){
        Bundle bundle = this.getArguments();
        courseId = bundle.getString("courseId");
        gradeId = bundle.getString("gradeId");
        // Class is fixed at "0", and that same value goes into both the request URL and the detail
        // screen's extras.
        classId = "0";
        CommonUtils.logMessage("courseId = " + courseId + "gradeId = " + gradeId);
        loadExams();
    }

    @ItemClick(R.id.grade_exam_list)
    void onExamItemClick(int position){
        boolean isAll;
        String examId;
        // A course id of "0" sets isAll and takes exam_info_id from the entry; any other course id
        // takes exam_id instead.
        if ("0".equals(courseId)){
            isAll = true;
            // The position is shifted down by one before indexing, so position 1 reads
            // exams.get(0), the first exam.
            examId = exams.get(position - 1).getExam_info_id();
        } else {
            isAll = false;
            examId = exams.get(position - 1).getExam_id();
        }
        GradeExamDetailActivity_.intentBuilder(getActivity()).extra("isAll", isAll)
                                                             .extra("examId", examId)
                                                             .extra("classId", classId)
                                                             .extra("courseId", courseId)
                                                             .start();
    }

    void loadExams(){
        // Example: gradeId "7" and courseId "3" give
        // .../list.json?grade_id=7&course_id=3&class_id=0.
        String url = String.format(examUrlFormat, gradeId, courseId, classId);
        prefStore.getSigned(getActivity(), url, new GradeSubjectResponseHandler(this));
    }

    void showExams(GradeExamResponse gradeExamResponse){
        exams = gradeExamResponse.getList();
        examList.setAdapter(new GradeExamAdapter(getActivity(), exams));
    }

    void parseExams(byte[] content){
        try{
            // The bytes are decoded with the platform's default charset.
            String jsonStr =new String(content);
            // Only fields marked @Expose in GradeExamResponse are read. Any parse or display
            // failure is caught below and only printed, so the list keeps its previous contents.
            GradeExamResponse gradeExamResponse = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(jsonStr, GradeExamResponse.class);
            showExams(gradeExamResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
