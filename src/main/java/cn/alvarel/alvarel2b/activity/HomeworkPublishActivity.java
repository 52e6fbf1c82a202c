/*
 * Lets a teacher compose a homework post with text, a finish date, an expected time spent, one or
 * more classes and optional photos, then sends it to the server. initViews sets defaults and calls
 * loadClasses, whose response fills the class list and the checkable class grid. On publish,
 * handleClick validates the input in a fixed order. With no photos it calls submitHomework
 * directly; with photos it calls requestUploadToken first. uploadImages needs uploadToken to be
 * set before it runs, and it hands each photo's index to its upload handler. Pickers, photo lists
 * and selections live in fields that these steps share.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.CheckableListAdapter;
import cn.alvarel.alvarel2b.adapter.ClassFinishTimeAdapter;
import cn.alvarel.alvarel2b.adapter.ImageDeleteAdapter;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;
import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 布置作业页
 */
@EActivity(R.layout.activity_homework_publish)
public class HomeworkPublishActivity extends BaseActivity {

    /**
     * Request code for the photo picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int HOMEWORK_SELECT_PHOTO = 0;
    /**
     * Despite its name, it is passed only as the duration argument of the showToast calls in
     * handleClick, not as a length limit.
     */
    private static final int HOMEWORK_MIN_TEXT = 1;
    /**
     * Upper bound on the trimmed content length: 500 characters pass, 501 are rejected with a
     * toast.
     */
    private static final int HOMEWORK_MAX_TEXT = 500;
    private static final String TAG = "HomeworkPublishActivity";
    @ViewById(R.id.homework_publish_edit)
    EditText contentEdit;

    @ViewById(R.id.select_time_layout)
    LinearLayout timeLayout;

    @ViewById(R.id.select_date_tv)
    TextView dateText;

    @ViewById(R.id.class_listview)
    ScrollLessListView classListView;

    @ViewById(R.id.class_gridview)
    ScrollLessGridView classGridView;

    @ViewById(R.id.homework_publish_gridview)
    ScrollLessGridView imageGridView;

    @ViewById(R.id.homework_publish_btn)
    Button publishButton;

    @ViewById(R.id.select_img_lt)
    LinearLayout imageLayout;

    @ViewById(R.id.exit_publish_btn)
    ImageButton exitButton;

    @ViewById(R.id.select_time_tv)
    TextView timeText;

    ImageDeleteAdapter imageAdapter;

    long publishTime;

    MyCustomDialog exitDialog;

    OptionsPopupWindow timePicker;

    private TimePopupWindow datePicker;
    private CheckableListAdapter classAdapter;

    private String todayDate;//当天日期
    /**
     * Read from the application's login info when the activity object is constructed, before any
     * view exists.
     */
    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
    private String currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The three placeholders are filled in loadClasses: today's date as yyyy-MM-dd, the teacher id
     * and the current term.
     */
    private String homeworkTimeUrl = K12Application.getInstance().getSessionId()
            + "/homework/api/homework/list_homework_time.json?date=%1$s&teacher_id=%2$s&term_id=%3$s";
    /**
     * Replaced with the adapter's checked items on every publish click, so it reflects the grid at
     * that moment.
     */
    private ArrayList<HomeworkFinishTimeModel> selectedClasses = new ArrayList<>();
    private String content = "";
    /**
     * Sent as uploadedFileUrls; it stays empty for a post without photos.
     */
    String uploadedUrls = "";
    ArrayList<String> selectedPhotos = new ArrayList<>();
    ArrayList<String> photoUris = new ArrayList<>();
    String uploadToken = "";
    private ArrayList<String> tempList = new ArrayList<>();
    private String tokenUrlFormat = K12Application.getInstance().getSessionId() + "/layout/api/index/upToken.json?type=%1$s&key=%2$s";
    /**
     * Captured once at construction and never advanced here, so the hour, minute and second in
     * upload keys reflect when the activity was created.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Parallel to spendTimeValues: picking index 2, "1小时", sends spend_time "1", and index 0 sends
     * "0.25".
     */
    String[] spendTimeLabels = {"15分钟", "30分钟", "1小时", "2小时", "3小时"};
    private String[] spendTimeValues = {"0.25", "0.5", "1", "2", "3"};
    /**
     * -1 means no finish time has been chosen; publishing is refused until it changes.
     */
    int selectedTimeIndex = -1;
    private ArrayList<String> timeLabels = new ArrayList<>();
    Map<Integer, String> uploadedMap = new HashMap<>();

    /**
     * Set to 24 hours before initViews ran; any publishTime earlier than that is rejected on
     * publish.
     */
    private long minTime;

    /**
     * Fields come first and loadClasses runs last, because it opens the progress dialog and starts
     * the network request.
     */
    @AfterViews
    void initViews() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        minTime = calendar.getTime().getTime();
        todayDate = dateFormat.format(new Date());
        timeText.setClickable(true);
        imageLayout.setClickable(true);
        timeText.setText("请选择时间");
        // Defaults to now, so publishing without touching the date picker uses today's date.
        publishTime = new Date().getTime();
        dateText.setText(CommonUtils.formatDate(new Date()));
        initTimePicker();
        exitDialog = new MyCustomDialog(this, "确定退出编辑吗");
        exitDialog.setListener(new HomeworkPublishDialogListener(this));
        loadClasses();
    }

    /**
     * Option 0 is only highlighted in the picker; selectedTimeIndex stays -1 until the option
     * listener reports a choice.
     */
    private void initTimePicker() {
        timePicker = new OptionsPopupWindow(this);
        timeLabels.addAll(Arrays.asList(spendTimeLabels));
        timePicker.setPicker(timeLabels);
        if (selectedTimeIndex < 0)
            timePicker.setSelectOptions(0);
        else
            timePicker.setSelectOptions(selectedTimeIndex);
        timePicker.setOnoptionsSelectListener(new HomeworkPublishOptionListener(this));
    }

    /**
     * Decodes each selected path to a sampled bitmap, compresses it and queues an upload under the
     * key schoolCode/yyyy-MM-dd/HMS-NNNN.jpg with uploadToken. Hour, minute and second are joined
     * without padding, so 9:05:07 gives "957". If one bitmap fails to load, the dialog is
     * dismissed and the loop stops, but uploads already queued still run. Each handler receives
     * its photo index i so results can be matched to photos.
     */
    final void uploadImages() {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Bitmap bmp = null;
            try {
                bmp = CommonUtils.loadSampledBitmapFromPath(selectedPhotos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
                return;
            }
            byte[] bytes = CommonUtils.compressBitmap(bmp, 200.0F);
            UploadManager uploadManager = CommonUtils.newUploadManager();
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            uploadManager.put(bytes,
                    K12Application.getInstance().getSchool().getSchool_code() + "/" + dateFormat.format(new Date()) + "/" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) +
                            calendar.get(Calendar.SECOND) + "-" + randomSuffix() + ".jpg", uploadToken, new HomeworkImageUploadHandler(this, i), uploadOptions);
        }
    }

    /**
     * Math.random() * 9000 + 1000 lies in [1000, 10000). "%.0f" rounds, so 9999.6 becomes "10000".
     * The suffix is therefore four digits, or rarely five.
     */
    private String randomSuffix() {
        return String.format("%.0f", Math.random() * 9000d + 1000d);
    }

    /**
     * Produces a JSON array such as [{"class_id":…,"course_id":…}], one entry per selected class,
     * or "[]" when none are selected. Any JSON error is printed and an empty string is returned.
     */
    private String buildClassCourseJson() {
        String ret = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < selectedClasses.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("class_id", selectedClasses.get(i).getClass_id());
                obj.put("course_id", selectedClasses.get(i).getCourse_id());
                array.put(obj);
            }
            ret = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds the date picker lazily on first use; handleClick reuses the same instance afterwards.
     */
    private void showDatePicker() {
        datePicker = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        datePicker.setOnTimeSelectListener(new HomeworkDateSelectListener(this));
        datePicker.showAtLocation(dateText, Gravity.BOTTOM, 0, 0);
    }

    /**
     * select_time_layout is bound here but has no case in the switch, so a click on it changes
     * nothing.
     */
    @Click({R.id.exit_publish_btn, R.id.homework_publish_btn, R.id.select_date_tv, R.id.select_img_lt, R.id.select_time_tv, R.id.select_time_layout})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.select_date_tv:
                if (datePicker == null)
                    showDatePicker();
                else
                    datePicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.select_time_tv:
                timePicker.showAtLocation(timeText, Gravity.BOTTOM, 0, 0);
                break;
            // Clears the previous selection before opening the picker, so a new result replaces
            // the old photos instead of adding to them. If the picker is cancelled, the list stays
            // empty.
            case R.id.select_img_lt:
                selectedPhotos.clear();
                photoUris.clear();
                if (imageAdapter != null)
                    imageAdapter.notifyDataSetChanged();
                PhotoPickerActivity_.intentBuilder(this).startForResult(HOMEWORK_SELECT_PHOTO);
                break;
            // Checks run in order and only the first failure is shown: empty content, too long, no
            // class, then no finish time.
            case R.id.homework_publish_btn:
                selectedClasses = classAdapter != null ? classAdapter.getCheckedItems() : new ArrayList<HomeworkFinishTimeModel>();
                content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content))
                    showToast("请输入内容", HOMEWORK_MIN_TEXT);
                else if (content.length() > HOMEWORK_MAX_TEXT)
                    showToast("内容最多为500字", HOMEWORK_MIN_TEXT);
                else if (selectedClasses.size() == 0)
                    showToast("请选择班级", HOMEWORK_MIN_TEXT);
                else if (selectedTimeIndex == -1)
                    showToast("请选择完成时间", HOMEWORK_MIN_TEXT);
                else {
                    // Guards against a non-positive publishTime by falling back to the current
                    // time and updating the date label to match.
                    if (publishTime <= 0) {
                        publishTime = System.currentTimeMillis();
                        dateText.setText(CommonUtils.getCurrentDate());
                    }
                    //不能发布以前的作业
                    if (minTime > publishTime)
                        showToast("只能发布今天或者以后的作业", HOMEWORK_MIN_TEXT);
                    else {
                        // Photos have to be uploaded before the post is sent, so the upload token
                        // is requested first; without photos the homework is posted straight away.
                        if (selectedPhotos == null || selectedPhotos.size() == 0)
                            submitHomework();
                        else
                            requestUploadToken();
                    }
                }
                break;
            case R.id.exit_publish_btn:
                exitDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HOMEWORK_SELECT_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns plain file paths under "SELECTED_PHOTOS"; a new adapter
                    // is built for each result rather than updating the old one.
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    photoUris = new ArrayList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        photoUris.add("file://" + selectedPhotos.get(i));
                    }
                    imageAdapter = new ImageDeleteAdapter(this, photoUris);
                    imageGridView.setAdapter(imageAdapter);
                    imageAdapter.setListener(new HomeworkPublishRemoveListener(this));
                }
                break;
        }
    }

    /**
     * Both views share response.getList(): the list view shows each class's finish times, and
     * classAdapter supplies the checked items read on publish.
     */
    @UiThread
    void showClasses(HomeworkFinishTimeResponse response) {
        classListView.setAdapter(new ClassFinishTimeAdapter(this, response.getList()));
        classAdapter = new CheckableListAdapter(this, response.getList());
        classGridView.setAdapter(classAdapter);
    }

    void parseClasses(String responseString) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            showClasses(gsonBuilder.create().fromJson(responseString, HomeworkFinishTimeResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back never finishes the activity directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    void loadClasses() {
        showProgressDialog("", getResources().getString(R.string.loading));
        // Cancelling the progress dialog is handed to HomeworkPublishCancelListener while the
        // class request is in flight.
        progressDialog.setOnCancelListener(new HomeworkPublishCancelListener(this));
        String apiPath = String.format(homeworkTimeUrl, todayDate, teacherId, currentTerm);
        CommonUtils.logWithTag(TAG, "apipath = " + apiPath);
        http.getSigned(this, apiPath, new HomeworkPublishResponseHandler(this));
    }

    void requestUploadToken() {
        showProgressDialog("", getResources().getString(R.string.loading));
        // Asks for an upload token of type "image" with an empty key.
        String imgTokenUrl = String.format(tokenUrlFormat, "image", "");
        CommonUtils.logMessage("imgTokenUrl = " + imgTokenUrl);
        http.getSigned(HomeworkPublishActivity.this, imgTokenUrl, new HomeworkUploadTokenHandler(this));
    }

    /**
     * Posts the homework form. spend_time indexes spendTimeValues, which relies on handleClick
     * having rejected selectedTimeIndex == -1. The date is formatted from publishTime as
     * yyyy-MM-dd.
     */
    void submitHomework() {
        String publishUrl = K12Application.getInstance().getSessionId() + "/homework/api/homework/add.json";
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("content", content);
        params.put("date", dateFormat.format(publishTime));
        params.put("spend_time", spendTimeValues[selectedTimeIndex]);
        params.put("class_course_id", buildClassCourseJson());
        params.put("uploadedFileUrls", uploadedUrls);
        CommonUtils.logMessage("params = " + params.toString());
        CommonUtils.logMessage("apipath = " + publishUrl);
        http.postSigned(publishUrl, params, new HomeworkSubmitResponseHandler(this));
    }
}
