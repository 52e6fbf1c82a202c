/*
 * Loads one class's analysis of an exercise and shows it. initViews sends a GET with the exercise,
 * class and course ids taken from the intent. parseResponse decodes a raw body into a
 * GradeExerciseAnalysisResponse and hands it to showExercise. showExercise fills the header, the
 * file grid and the expandable per-type list on the UI thread. The files and imageUrls fields keep
 * what showExercise last built, so they outlive that call.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.AnalysisListAdapter;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 班级练习分析: one class's results for an exercise, each question's score rate grouped by
 * question type, with the exercise's files.
 */
@EActivity(R.layout.activity_class_exercise_analysis)
public class ClassExerciseAnalysisActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.exercise_analysis_content)
    TextView contentView;
    @ViewById(R.id.exercise_analysis_time)
    TextView timeView;
    @ViewById(R.id.exercise_analysis_files)
    ScrollLessGridView filesGridView;
    @ViewById(R.id.exercise_analysis_list)
    ExpandableListView analysisListView;

    /**
     * Built in the same loop as the grid's names, so a grid position indexes this list directly.
     */
    ArrayList<GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity> files = new ArrayList<>();
    /**
     * Holds only the URLs of files with type 0, in file order. Its indexes differ from grid
     * positions when other files come first: files [doc, image] put the image at grid position 1
     * but at imageUrls index 0.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    String courseName;

    @AfterViews
    void initViews() {
        String className = getIntent().getStringExtra("class_name");
        // A missing class_name extra leaves only the suffix as the title.
        titleView.setText((className == null ? "" : className) + "练习分析");
        showLoading(getResources().getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("ex_id", getIntent().getStringExtra("ex_id"));
        params.put("class_id", getIntent().getStringExtra("class_id"));
        params.put("course_id", getIntent().getStringExtra("course_id"));
        // The header is added on every run of initViews, before the request is sent.
        http.addHeader("K12AV", "v3");
        http.getWithParams(this, K12Application.getInstance().getSessionId() + "/exercise/api/exercise/class_analysis.json?",
                params, new ClassExerciseAnalysisResponseHandler(this));
    }

    void parseResponse(byte[] data) {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        showExercise(builder.create().fromJson(new String(data), GradeExerciseAnalysisResponse.class));
    }

    @UiThread
    void showExercise(GradeExerciseAnalysisResponse response) {
        GradeExerciseAnalysisResponse.ExerciseEntity exercise = response.getExercise();
        // Kept on the activity after the response is shown.
        courseName = exercise.getCourse_name();
        contentView.setText(exercise.getContent());
        timeView.setText(CommonUtils.formatTimestampDateTime(exercise.getStart_time()) + "~"
                + CommonUtils.formatTimestampDateTime(exercise.getEnd_time()) + "  " + exercise.getTeacher_name());
        // A null file list becomes an empty one, so the loop and the grid still run.
        files = exercise.getFiles() == null ? new ArrayList<GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity>() : exercise.getFiles();
        // Cleared before refilling, so a second response replaces the first one's URLs instead of
        // adding to them.
        imageUrls.clear();
        ArrayList<String> names = new ArrayList<>();
        for (GradeExerciseAnalysisResponse.ExerciseEntity.FilesEntity file : files) {
            if (file.getType() == 0) {
                imageUrls.add(file.getUrl());
            }
            // Shows the part after the last '/', e.g. "a/b/c.png" gives "c.png". A URL with no '/'
            // gives -1 + 1 = 0, so the whole string is shown.
            names.add(file.getUrl().substring(file.getUrl().lastIndexOf('/') + 1));
        }
        filesGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        filesGridView.setOnItemClickListener(new ClassExerciseAnalysisOnItemClickListener(this));
        ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity> groups = response.getAnalyse().getList();
        analysisListView.setAdapter(new AnalysisListAdapter(this, groups));
        // Every type stays open; group taps are swallowed.
        for (int i = 0; i < groups.size(); i++) {
            analysisListView.expandGroup(i);
        }
        analysisListView.setOnGroupClickListener(new ClassExerciseAnalysisOnGroupClickListener(this));
    }
}
