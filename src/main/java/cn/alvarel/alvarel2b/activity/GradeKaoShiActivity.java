/*
 * Shows a grade's courses and classes in two grids and opens a detail screen for a chosen entry.
 * initViews reads the grade extras, shows a loading dialog and sends two requests at once, to
 * grade_course.json and classes.json, each with grade_id and current_term. The replies are parsed
 * with one shared Gson into onCoursesLoaded and onClassesLoaded, which hide the dialog and set the
 * grid adapters. openSubject and openClass index into the stored lists, so each works only after
 * its list has loaded.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SubjectAdapter;
import cn.alvarel.alvarel2b.adapter.SubjectListAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.CourseModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.reponse.CourseResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 年级考试：学科列表（进入该学科的年级考试）与班级列表（进入该班的考试）
 */
@EActivity(R.layout.activity_grade_kaoshi)
public class GradeKaoShiActivity extends BaseFragmentActivity {
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.subject_gridview)
    GridView subjectGrid;
    @ViewById(R.id.class_gridview)
    GridView classGrid;

    String gradeId;
    ArrayList<CourseModel> courses;
    ArrayList<ClassesModel> classes;
    private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Built when the activity object is created, so it uses the session id from that moment.
     */
    private String courseUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/grade_course.json?";
    private String classUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/classes.json?";

    @AfterViews
    void initViews() {
        // Read before gradeParams is first called, since both requests send it.
        gradeId = getIntent().getStringExtra("gradeId");
        titleView.setText(getIntent().getStringExtra("gradeName") + getString(R.string.exam));
        showLoading(getString(R.string.loading));
        // Both requests are in flight together; their replies may arrive in either order.
        prefStore.getWithParams(this, courseUrl, gradeParams(), new GradeKaoShiDetailHandler(this));
        prefStore.getWithParams(this, classUrl, gradeParams(), new GradeKaoShiListHandler(this));
    }

    /**
     * A new params object per call, so the two requests do not share one.
     */
    private RequestParams gradeParams() {
        RequestParams params = new RequestParams();
        params.put("grade_id", gradeId);
        params.put("current_term", getIntent().getStringExtra("currentTerm"));
        return params;
    }

    @UiThread
    void showLoading(String message) {
        showProgressDialog("", message);
    }

    /**
     * The bytes are decoded with the platform default charset. On a parse error courses stays null
     * and the grid is not filled.
     */
    void parseCourses(byte[] data) {
        try {
            onCoursesLoaded(gson.fromJson(new String(data), CourseResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void parseClasses(byte[] data) {
        try {
            onClassesLoaded(gson.fromJson(new String(data), ClassesResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onCoursesLoaded(CourseResponse response) {
        // Both loaded methods hide the dialog, so it closes when the first reply is shown.
        hideProgressDialog();
        courses = response.getList();
        subjectGrid.setAdapter(new SubjectAdapter(this, courses));
    }

    @UiThread
    void onClassesLoaded(ClassesResponse response) {
        hideProgressDialog();
        classes = response.getList();
        classGrid.setAdapter(new SubjectListAdapter(this, classes));
    }

    /**
     * Position 0 opens the first course, passing its id and name plus the current gradeId.
     */
    void openSubject(int position) {
        CourseModel course = courses.get(position);
        GradeSubjectActivity_.intent(this).extra("courseId", course.getCourse_id()).extra("courseName", course.getName())
                .extra("gradeId", gradeId).start();
    }

    void openClass(int position) {
        // The whole ClassesModel goes as an extra; HeadExamActivity reads it back with
        // getParcelableExtra.
        HeadExamActivity_.intent(this).extra("classesModel", classes.get(position)).start();
    }
}
