/*
 * Lets a teacher compose and publish an exercise: they pick classes, a start and end time,
 * knowledge points and question types, and optional photos, then post everything to the server.
 * Clicks go to onViewClicked, which either opens a picker screen for a result or checks the form
 * and starts publishing. onActivityResult stores what each picker returns in fields that are
 * shared with the submit step. With no photos, publishing calls submitExercise at once. With
 * photos, it first fetches an upload token, and uploadPhotos later compresses each photo and hands
 * it to the upload manager.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageDeleteAdapter;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;
import cn.alvarel.alvarel2b.model.KnowLedgeModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_exercise_publish)
public class ExercisePublishActivity extends BaseActivity {
    @ViewById(R.id.exit_publish_btn)
    ImageButton exitBtn;
    @ViewById(R.id.exercise_publish_btn)
    Button publishBtn;
    @ViewById(R.id.exercise_publish_edit)
    EditText contentEdit;
    @ViewById(R.id.select_class_shown)
    TextView selectClassShown;
    @ViewById(R.id.class_select_lt)
    RelativeLayout classSelectLayout;
    @ViewById(R.id.start_date_tv)
    TextView startDateView;
    @ViewById(R.id.end_time_tv)
    TextView endTimeView;
    @ViewById(R.id.select_img_lt)
    LinearLayout selectImgLayout;
    @ViewById(R.id.set_knowledge_lt)
    RelativeLayout setKnowledgeLayout;
    @ViewById(R.id.exercise_publish_gridview)
    ScrollLessGridView imageGridView;
    @ViewById(R.id.question_tv)
    TextView questionTv;

    MyCustomDialog exitDialog;
    private TimePopupWindow timePicker;
    /**
     * Both stay null until the time picker writes them, and the picker sets each one together with
     * its text view. That is why the publish checks test the view text before calling getTime().
     */
    Date startDate, endDate;
    /**
     * Holds "start" or "end" and tells the shared time picker which date and view its next
     * selection should fill.
     */
    String timeTarget;
    ImageDeleteAdapter imageAdapter;
    /**
     * The URL fields, teacherId and termId are read from the application object once, when the
     * activity is constructed. If the session or login changes afterwards, they keep the old
     * values.
     */
    private String addObjectUrl = K12Application.getInstance().getSessionId() +
            "/exercise/api/exercise/add_object.json?";
    private String addUrl = K12Application.getInstance().getSessionId() +
            "/exercise/api/exercise/add.json";


    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
    private String termId = K12Application.getInstance().getLoginInfo().getCurrent_term();

    private String questionTypes;
    private String content;

    /**
     * 选完的图片路径
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    ArrayList<String> selectedPhotoUris = new ArrayList<>();
    /**
     * 要发布给的班级
     */
    private ArrayList<HomeworkFinishTimeModel> selectedClasses = new ArrayList<>();
    /**
     * These stay null until the knowledge screen returns. They are sent back to that screen each
     * time it opens so that it can show the earlier choices.
     */
    private KnowLedgeModel choiceModel, judgeModel, blankModel, essayModel;

    /**
     * Filled with String.format: %1$s is the upload type and %2$s the key. fetchUploadToken uses
     * "image" and an empty key.
     */
    private String upTokenUrl = K12Application.getInstance().getSessionId() +
            "/layout/api/index/upToken.json?type=%1$s&key=%2$s";
    /**
     * Starts empty and is passed unchanged to every upload in uploadPhotos, so it must be set
     * before that method runs.
     */
    String uploadToken = "";
    /**
     * Used for the date folder in upload names, such as "2024-03-05". The time picker builds its
     * own "yyyy-MM-dd HH:mm" formatter for each selection.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Created once with the activity and never refreshed, so any fields read from it give the time
     * the activity was created.
     */
    private Calendar calendar = Calendar.getInstance();
    private ArrayList<String> pendingFiles = new ArrayList<>();
    String uploadedFileUrls = "";

    /**
     * Maps an integer key to an uploaded URL; the shown code never reads or writes it.
     */
    Map<Integer, String> uploadedUrlMap = new HashMap<>();

    private long earliestStartTime;
    private int isGrade;
    private String courseId;

    /**
     * Runs once the views are bound, because it reads startDateView and the other view fields.
     */
    @AfterViews
    void initViews() {
        // Takes the moment the screen opens minus one minute as the earliest allowed start. For
        // example, opening at 10:30:20 sets the limit to 10:29:20, so a start picked at 10:30
        // still passes.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) - 1);
        earliestStartTime = c.getTimeInMillis();
        // isGrade defaults to 0 when the extra is missing. It decides which class picker opens and
        // is also sent as is_grade.
        isGrade = getIntent().getIntExtra("isGrade", 0);
        courseId = getIntent().getStringExtra("course_id");

        startDateView.setClickable(true);
        endTimeView.setClickable(true);
        selectImgLayout.setClickable(true);
        setKnowledgeLayout.setClickable(true);
        // The back button and the exit button both open this confirmation dialog instead of
        // closing the screen directly.
        exitDialog = new MyCustomDialog(this, "确定退出编辑吗");
        exitDialog.setListener(new ExercisePublishDialogListener(this));
        /**
         * 初始化时间选择
         */
        initTimePicker();
    }


    /**
     * Every listed id goes to the single switch below. Each publish check shows a toast and breaks
     * out, so only the first rule that fails is reported.
     */
    @Click({R.id.exit_publish_btn, R.id.exercise_publish_btn, R.id.start_date_tv,
            R.id.class_select_lt, R.id.end_time_tv, R.id.select_img_lt, R.id.set_knowledge_lt})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_publish_btn:
                exitDialog.show();
                break;
            case R.id.exercise_publish_btn:
                if (selectedClasses.size() <= 0) {
                    showToast("请先选择班级", Toast.LENGTH_LONG);
                    break;
                }
                content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写发布内容", Toast.LENGTH_LONG);
                    break;
                }
                if (selectedClasses.size() == 0) {
                    showToast("请选择发布班级", Toast.LENGTH_LONG);
                    break;
                }
                if (TextUtils.isEmpty(startDateView.getText().toString())) {
                    showToast("请选择开始时间", Toast.LENGTH_LONG);
                    break;
                }
                // startDate is not null here because the start view has text, and that text is
                // only set together with startDate.
                if (earliestStartTime > startDate.getTime()) {
                    showToast("开始时间必须大于当前时间", Toast.LENGTH_LONG);
                    break;
                }
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    showToast("请选择结束时间", Toast.LENGTH_LONG);
                    break;
                }
                // An end time equal to the start time is rejected as well, because the check is
                // <=.
                if (endDate.getTime() <= startDate.getTime()) {
                    showToast("结束时间必须晚于开始时间", Toast.LENGTH_LONG);
                    break;
                }
                if (TextUtils.isEmpty(questionTypes)) {
                    showToast("请设置知识点和题型", Toast.LENGTH_LONG);
                    break;
                }
                // Both branches show the progress dialog first. Without photos the exercise is
                // posted directly and uploadedFileUrls is sent as it stands, "" by default. With
                // photos an upload token is requested first.
                if (selectedPhotos == null || selectedPhotos.size() == 0) {
                    showProgressDialog("", getResources().getString(R.string.loading));
                    submitExercise();
                } else {
                    showProgressDialog("", getResources().getString(R.string.loading));
                    fetchUploadToken();
                }
                break;
            case R.id.start_date_tv:
                timeTarget = "start";
                // Both date fields open the same popup, anchored at the bottom over
                // setKnowledgeLayout. Only timeTarget tells the two apart.
                timePicker.showAtLocation(setKnowledgeLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.end_time_tv:
                timeTarget = "end";
                timePicker.showAtLocation(setKnowledgeLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.class_select_lt:
                // Both class pickers use request code 2 and get the current selection so they can
                // pre-check it. The grade variant also gets courseId.
                if (isGrade == 0) {
                    LianXiSelectClassesActivity_.
                            newIntentBuilder(this).
                            extra("model", selectedClasses).
                            startForResult(2);
                } else {
                    BeiKeZuZhangLianXiSelextClassesActivity_.
                            intentBuilder(this).
                            extra("model", selectedClasses).
                            extra("course_id", courseId).
                            startForResult(2);
                }
                break;
            case R.id.select_img_lt:
                // The old photos are cleared before the picker opens, so cancelling the picker
                // leaves no photos selected.
                selectedPhotos.clear();
                selectedPhotoUris.clear();
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
                PhotoPickerActivity_.
                        intentBuilder(this).
                        startForResult(0);
                break;
            case R.id.set_knowledge_lt:
                ExerciseSetKnowledgeActivity_.createIntentBuilder(this).
                        extra("select", choiceModel).
                        extra("panduan", judgeModel).
                        extra("tiankong", blankModel).
                        extra("zhuguan", essayModel).
                        startForResult(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1 and 2 match the startForResult calls for the photo, knowledge and
        // class pickers.
        switch (requestCode) {
            case 0:
                /**
                 * 选完图片
                 */
                if (resultCode == RESULT_OK) {
                    if (null == data)
                        break;
                    // This replaces the list instead of adding to it, so each pick fully replaces
                    // the previous set of photos.
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    selectedPhotoUris = new ArrayList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        selectedPhotoUris.add("file://" + selectedPhotos.get(i));
                    }
                    // A new adapter is built for every pick, and the removal listener is attached
                    // after the adapter is set on the grid.
                    imageAdapter = new ImageDeleteAdapter(this, selectedPhotoUris);
                    imageGridView.setAdapter(imageAdapter);
                    imageAdapter.setListener(new ExercisePublishRemoveListener(this));
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    if (null == data)
                        break;
                    /** 拿到知识点拼接的字符串 */
                    questionTypes = data.getStringExtra("jsonStr");
                    /** 拿到知识点model */
                    choiceModel = data.getParcelableExtra("xuanzeti");
                    judgeModel = data.getParcelableExtra("panduanti");
                    blankModel = data.getParcelableExtra("tiankongti");
                    essayModel = data.getParcelableExtra("zhuguanti");
                    String str = "";
                    // Choice and judge questions are counted by the size of their answer list and
                    // are skipped when that list is empty. Blank and essay questions only need a
                    // non-null model and show getNum(). For example, 3 choice answers and blank
                    // num 2 give "选择题:3,填空题:2".
                    if (choiceModel != null && choiceModel.getAnswer() != null && choiceModel.getAnswer().size() != 0) {
                        str = str + "选择题:" + choiceModel.getAnswer().size() + ",";
                    }
                    if (judgeModel != null && judgeModel.getAnswer() != null && judgeModel.getAnswer().size() != 0) {
                        str = str + "判断题:" + judgeModel.getAnswer().size() + ",";
                    }
                    if (blankModel != null) {
                        str = str + "填空题:" + blankModel.getNum() + ",";
                    }
                    if (essayModel != null) {
                        str = str + "解答题:" + essayModel.getNum() + ",";
                    }
                    // Drops the trailing comma. If no model qualifies, str is empty and is
                    // shown as is.
                    questionTv.setText(str.isEmpty() ? str : str.substring(0, str.length() - 1));

                }
                break;

            case 2:
                // The class pickers report success with result code 2, not RESULT_OK. The previous
                // selection is cleared only when that code arrives.
                if (resultCode == 2) {
                    selectedClasses.clear();
                    Bundle extras = data.getExtras();
                    ArrayList<HomeworkFinishTimeModel> selected = (ArrayList<HomeworkFinishTimeModel>) extras.get("result");
                    selectedClasses.addAll(selected);
                    showClassNames(selectedClasses);
                }
                break;
        }
    }

    /**
     * Returns without touching the view when the list is empty, so any earlier text stays.
     */
    private void showClassNames(ArrayList<HomeworkFinishTimeModel> classes) {
        if (classes == null || classes.size() <= 0) return;
        StringBuffer sb = new StringBuffer();
        for (HomeworkFinishTimeModel model : classes) {
            sb.append(model.getName()).append(model.getCourse_name()).append(",");
        }
        // Each class adds name plus course name plus a comma, and the last comma is cut off. For
        // example, classes "A"+"X" and "B"+"Y" give "AX,BY".
        String str = sb.substring(0, sb.length() - 1).toString();
        selectClassShown.setText(str);
    }

    /**
     * Produces a JSON array of {"class_id","course_id"} objects, one per class, in list order. If
     * any put fails, json has not been assigned yet, so "" is returned.
     */
    private String buildClassesJson(ArrayList<HomeworkFinishTimeModel> models) {
        String json = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < models.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("class_id", models.get(i).getClass_id());
                obj.put("course_id", models.get(i).getCourse_id());
                array.put(obj);
            }
            CommonUtils.logWithTag("publish", "json class = " + array.toString());
            json = array.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return json;
    }


    /**
     * 初始化DateTimePicker
     */
    private void initTimePicker() {
        // One popup is shared by both date fields. Its listener checks timeTarget to decide which
        // date to fill.
        timePicker = new TimePopupWindow(this, TimePopupWindow.Type.MONTH_DAY_HOUR_MIN);
        timePicker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if ("start".equals(timeTarget)) {
                    startDate = date;
                    startDateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    // After a start time is chosen, the target moves to "end", so the popup's next
                    // selection fills the end time even if the end field was not tapped.
                    timeTarget = "end";
                } else if ("end".equals(timeTarget)) {
                    endDate = date;
                    endTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }

            }
        });
    }

    /**
     * Math.random() is below 1, so rand is in [1000, 10000). "%.0f" rounds it, so 4321.6 becomes
     * "4322".
     */
    private String randomSuffix() {
        double rand = 1000 + Math.random() * (9999 - 1000 + 1);
        return String.format("%.0f", rand);
    }


    /**
     * Back never closes the screen directly; it opens the same exit dialog as the exit button.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    private void fetchUploadToken() {
        showProgressDialog("", getResources().getString(R.string.loading));
        // Requests a token of type "image" with an empty key. The reply goes to
        // ExercisePublishTokenResponseHandler.
        String url = String.format(upTokenUrl, "image", "");
        http.getSigned(this, url, new ExercisePublishTokenResponseHandler(this));
    }

    /**
     * 逐张压缩并上传选中的图片
     */
    final void uploadPhotos() {
        // Each photo is loaded, compressed and handed to its own UploadManager in order. If any
        // photo fails to load, the dialog is dismissed and the loop stops, and photos already
        // handed off are not taken back.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Bitmap bmp = null;
            try {
                bmp = CommonUtils.loadSampledBitmapFromPath(selectedPhotos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
                return;
            }
            byte[] bytes = CommonUtils.compressBitmap(bmp, 200);
            UploadManager uploadManager = CommonUtils.newUploadManager();
            UploadOptions options = new UploadOptions(null, null, false, null, null);
            // The name is school code / today's date / hour+minute+second - random suffix .jpg.
            // The time parts come from the activity's calendar and are joined without padding, so
            // 9:05:07 gives "957".
            String attachmentFullName = K12Application.getInstance().getSchool().getSchool_code() + "/" + dateFormat.format(new Date()) + "/" + calendar.get(Calendar.HOUR_OF_DAY)
                    + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) + "-" + randomSuffix() + ".jpg";
            // Each completion handler gets the index i of its photo. Uploads run on their own, so
            // they can finish in any order.
            uploadManager.put(bytes,
                    attachmentFullName,
                    uploadToken,
                    new ExercisePublishUploadCompleteHandler(this, i),
                    options);
        }
    }

    /**
     * Expects content, startDate, endDate, questionTypes and selectedClasses to be set, which the
     * publish checks guarantee when it is called from there.
     */
    final void submitExercise() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("content", content);
        params.put("start_time", CommonUtils.toUnixSeconds(startDate));
        params.put("end_time", CommonUtils.toUnixSeconds(endDate));
        params.put("uploadedFileUrls", uploadedFileUrls);
        params.put("classes", buildClassesJson(selectedClasses));
        params.put("is_grade", isGrade);
        params.put("question_type_num", questionTypes);
        params.put("term_id", termId);
        // The header is added to the shared http client before every post, so later requests on
        // that client also carry it.
        http.addHeader("K12AV", "v3");
        http.postSigned(addUrl, params, new ExercisePublishSubmitResponseHandler(this));
    }
}
