/*
 * initViews reads the four ids from the intent into fields, and loadData sends them as a GET with
 * the K12AV header. parseDetails fills the text, file, class and per-question views from the
 * reply. files, netImagePaths and courseName are kept on the activity, where classes handed this
 * activity can reach them. exId and courseId are reused when a class is opened and when the
 * exercise is deleted. confirmDelete gives a dialog a listener holding this activity and the
 * dialog, and submitDelete posts the delete request.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.AnalysisAdapter;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 年级练习分析: one grade-level exercise with its files, the classes it went to (a tap opens that
 * class's analysis) and each question's score rate per class. The publisher can delete it.
 */
@EActivity(R.layout.activity_grade_exercise_analysis)
public class GradeExerciseAnalysisActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_delete_btn)
    ImageView deleteButton;
    @ViewById(R.id.exercise_analysis_content)
    TextView contentView;
    @ViewById(R.id.exercise_analysis_time)
    TextView timeView;
    @ViewById(R.id.exercise_analysis_files)
    ScrollLessGridView filesGridView;
    @ViewById(R.id.exercise_analysis_classes)
    ScrollLessGridView classesGridView;
    @ViewById(R.id.exercise_analysis_list)
    ScrollLessListView analysisListView;

    /**
     * Replaced, not refilled, on each parse, and never null afterwards.
     */
    ArrayList<GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity> files = new ArrayList<>();
    /**
     * Image files only, in file order; the pager opens on these.
     */
    ArrayList<String> netImagePaths = new ArrayList<>();
    /**
     * Set from the reply's course name, which also prefixes the title.
     */
    String courseName;

    /**
     * Kept after initViews so that the delete and the class screen get the same ids as the load.
     */
    private String exId;
    private String courseId;
    private String gradeId;
    private String publishTeacherId;

    @AfterViews
    void initViews() {
        // A notice opens this screen with ex_id alone; the server finds the rest from it.
        exId = getIntent().getStringExtra("ex_id");
        courseId = getIntent().getStringExtra("course_id");
        gradeId = getIntent().getStringExtra("grade_id");
        publishTeacherId = getIntent().getStringExtra("publish_teacher_id");
        titleView.setText("练习分析");
        // The delete button is shown every time this screen opens.
        deleteButton.setVisibility(View.VISIBLE);
        loadData();
    }

    void loadData() {
        showLoading(getResources().getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("ex_id", exId);
        params.put("course_id", courseId);
        params.put("grade_id", gradeId);
        params.put("publish_teacher_id", publishTeacherId);
        // The version header is added before the load here and again before the delete post.
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(this, K12Application.getInstance().getSessionId() + "/exercise/api/exercise/grade_analysis.json?",
                params, new GradeExerciseResponseHandler(this));
    }

    void parseDetails(byte[] data) {
        GsonBuilder builder = new GsonBuilder();
        // Gson then fills only fields marked @Expose, so response fields without it stay at their
        // defaults.
        builder.excludeFieldsWithoutExposeAnnotation();
        GradeExerciseAnalysisResponse response = builder.create().fromJson(new String(data), GradeExerciseAnalysisResponse.class);
        GradeExerciseAnalysisResponse.ExerciseEntity exercise = response.getExercise();
        courseName = exercise.getCourse_name();
        titleView.setText(courseName + "练习分析");
        contentView.setText(exercise.getContent());
        timeView.setText(CommonUtils.formatTimestampDateTime(exercise.getStart_time()) + "~"
                + CommonUtils.formatTimestampDateTime(exercise.getEnd_time()) + "  " + exercise.getTeacher_name());
        // A reply with no files gives an empty list, so the loop and the grid still work.
        files = exercise.getFiles() == null ? new ArrayList<GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity>() : exercise.getFiles();
        // Cleared first so that a repeat parse does not append to the old paths.
        netImagePaths.clear();
        ArrayList<String> names = new ArrayList<>();
        for (GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity file : files) {
            // Only type 0 goes into netImagePaths, so image indexes differ from grid positions.
            // Example: [a.jpg type 0, b.doc type 1, c.png type 0] gives paths [a, c] and names
            // [a.jpg, b.doc, c.png], so c.png is grid position 2 but image 1.
            if (file.getType() == 0) {
                netImagePaths.add(file.getUrl());
            }
            // The name is the text after the last '/'. A URL without one keeps its whole text,
            // since lastIndexOf gives -1 and the substring starts at 0.
            names.add(file.getUrl().substring(file.getUrl().lastIndexOf('/') + 1));
        }
        filesGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        filesGridView.setOnItemClickListener(new ExerciseFileItemClickListener(this));
        // The adapter and the click listener get the same all_class list, so positions match
        // between them.
        classesGridView.setAdapter(new GradeExerciseClassAdapter(this, this, exercise.getAll_class()));
        classesGridView.setOnItemClickListener(new GradeExerciseClassItemClickListener(this, exercise.getAll_class()));
        analysisListView.setAdapter(new AnalysisAdapter(this, response.getAnalyse().getList()));
    }

    /**
     * Opens the analysis of the tapped class.
     */
    void openPractiseDetails(ArrayList classes, int position) {
        // The raw list is cast per element, so it must hold AllClassEntity items.
        GradeExerciseAnalysisResponse.ExerciseEntity.AllClassEntity entity =
                (GradeExerciseAnalysisResponse.ExerciseEntity.AllClassEntity) classes.get(position);
        // The class screen gets this screen's exId and courseId plus the tapped class's id and
        // name.
        ClassExerciseAnalysisActivity_.intentBuilder(this)
                .extra("ex_id", exId)
                .extra("class_id", entity.getClass_id())
                .extra("course_id", courseId)
                .extra("class_name", entity.getClass_name())
                .start();
    }

    @UiThread
    void showLoading(String msg) {
        // @UiThread lets the load open the dialog from any thread.
        showProgressDialog("", msg);
    }

    /**
     * Only shows the confirmation dialog and sends nothing itself.
     */
    void confirmDelete() {
        MyCustomDialog dialog = new MyCustomDialog(this, "确定删除?");
        dialog.setListener(new DeleteConfirmDialogListener(this, dialog));
        dialog.show();
    }

    void submitDelete() {
        showProgressDialog("", "提交中");
        RequestParams params = new RequestParams();
        params.put("ex_id", exId);
        params.put("course_id", courseId);
        params.put("grade_id", gradeId);
        // teacher_id is the logged-in teacher, not the publish_teacher_id sent with the load.
        params.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        // is_grade is always sent as "1" from this grade-level screen.
        params.put("is_grade", "1");
        prefStore.addHeader("K12AV", "v3");
        prefStore.postSigned(K12Application.getInstance().getSessionId() + "/exercise/api/exercise/delete.json", params,
                new GradeExerciseSubmitResponseHandler(this));
    }
}
