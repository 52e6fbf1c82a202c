/*
 * Lets a teacher publish a class-feedback entry made of a title, one checked class with its
 * course, a date and up to nine images. initAfterViews builds the endpoint URLs and binds adapters
 * over the shared classes and imagePaths lists, then loads the class list. onCommitClick validates
 * the input, then either posts at once through submitPublish or first asks for an upload token
 * through UpTokenCallback, ahead of uploadImages. Fields such as sectionDescription, classId,
 * courseId, publishTime and uploadToken carry state between these steps, so submitPublish and
 * uploadImages depend on values set earlier in the flow.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ClassListAdapter;
import cn.alvarel.alvarel2b.adapter.ImageDeleteAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ke_tang_publish)
public class KeTangPublishActivity extends BaseActivity {
    @ViewById(R.id.ketang_publish_time)
    TextView timeView;
    @ViewById(R.id.ketang_publish_commit)
    TextView commitView;
    @ViewById(R.id.ketang_publish_gridview)
    ScrollLessGridView publishGridView;
    @ViewById(R.id.select_img_lt)
    LinearLayout selectImageLayout;
    @ViewById(R.id.ketang_publish_title)
    EditText titleEdit;
    @ViewById(R.id.ketang_publish_select_class)
    ScrollLessGridView selectClassGridView;
    @ViewById(R.id.publish_ll)
    LinearLayout publishLayout;
    @ViewById(R.id.ketang_publish_exit)
    ImageView exitView;

    /**
     * Milliseconds since the epoch, where 0 means no date has been chosen yet. submitPublish sends
     * it in whole seconds, so 5000 becomes "5".
     */
    public long publishTime = 0;
    private String sectionDescription;
    private String classId;
    private String courseId;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    ImageDeleteAdapter imageAdapter;
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * classAdapter is built over this same list instance, so parseClasses refills it in place and
     * does not replace it.
     */
    ArrayList<ClassesModel> classes = new ArrayList<ClassesModel>();
    private String listUrl;
    ClassListAdapter classAdapter;
    private String createFeedbackUrl;
    String uploadToken;
    /**
     * Takes two positional arguments, type and key. The session id is read once, when the activity
     * object is constructed.
     */
    private String tokenUrlFormat = K12Application.getInstance().getSessionId() + "/layout/api/index/upToken.json?type=%1$s&key=%2$s";
    /**
     * The slashes in this pattern turn the date into nested path segments inside each upload key.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Created together with the activity. uploadImages reads the hour, minute and second for each
     * key from this object.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimePopupWindow timePicker;
    int selectedIndex = -1;
    /**
     * Read from the "cless_head" extra in initAfterViews and sent as class_head when loading
     * classes.
     */
    private int classHeadIndex = 0;
    private List<UploadFileInfo> uploadedFiles = new ArrayList<>();
    Map<Integer, String> uploadedImages = new HashMap<>();

    /**
     * Builds the JSON by plain string concatenation. For example, key "s/a.jpg", name "a" and
     * suffix "jpg" give {"image_url":"s/a.jpg","image_name":"a","image_type":"jpg"}.
     */
    String buildImageJson(UploadFileInfo fileInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"image_url");
        sb.append("\":\"");
        sb.append(fileInfo.getKey());
        sb.append("\",\"");
        sb.append("image_name");
        sb.append("\":\"");
        sb.append(fileInfo.getFileName());
        sb.append("\",\"");
        sb.append("image_type");
        sb.append("\":\"");
        sb.append(fileInfo.getSuffix());
        sb.append("\"");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Expects sectionDescription, classId, courseId and publishTime to have been set by
     * onCommitClick. A null json leaves out the images field, which is the path taken when no
     * images were picked.
     */
    void submitPublish(String json) {
        RequestParams params = new RequestParams();
        params.add("section_description", sectionDescription);
        String timestamp = String.valueOf(publishTime / 1000);
        params.add("timestamp", timestamp);
        params.add("class_id", classId);
        params.add("teacher_id", CommonUtils.getSavedLoginInfo(KeTangPublishActivity.this).getUser_info().getTeacher_id());
        params.add("course_id", courseId);
        if (json != null) {

            params.add("images", json);
        }
        // The version header is set on the shared client before this post.
        http.addHeader("K12AV", "v3");
        http.postSigned(createFeedbackUrl, params, new KeTangPublishCallback(this));
    }

    /**
     * Builds the adapters before loadClasses runs, because parseClasses calls
     * classAdapter.notifyDataSetChanged. The label shows today's date, but publishTime stays 0
     * until a date is picked or the entry is committed.
     */
    private void bindListeners() {
        exitView.setClickable(true);
        exitView.setOnClickListener(new ExitClickListener(this));
        commitView.setClickable(true);
        commitView.setOnClickListener(new KeTangSubmitClickListener(this));
        classAdapter = new ClassListAdapter(this, classes);
        timeView.setText(CommonUtils.getCurrentDate());
        publishLayout.setOnClickListener(new KeTangSelectClickListener(this));
        selectClassGridView.setAdapter(classAdapter);
        classAdapter.setListener(new ClassItemClickListener(this));
        imageAdapter = new ImageDeleteAdapter(this, imagePaths);
        publishGridView.setAdapter(imageAdapter);
        imageAdapter.setListener(new ImageRemoveListener(this));
    }


    /**
     * Makes a new year-month-day popup on each call, anchored at the bottom. The chosen value goes
     * to DatePickListener.
     */
    final void showDatePicker() {
        timePicker = new TimePopupWindow(KeTangPublishActivity.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        timePicker.setOnTimeSelectListener(new DatePickListener(this));
        timePicker.showAtLocation(timeView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts one asynchronous upload per image. Each upload is tagged with its index through
     * ImageUploadCallback, and uploadToken must already be set. The key is
     * school_code/yyyy/MM/dd/HMS-random.jpg, with hour, minute and second joined unpadded, so
     * 9:05:07 gives "957". If one bitmap fails to load, the dialog is dismissed and the loop
     * stops; uploads that already started are not touched.
     */
    final void uploadImages() {
        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap = null;
            try {
                bitmap = CommonUtils.loadSampledBitmapFromPath(imagePaths.get(i).substring(7, imagePaths.get(i).length()));
            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
                return;
            }
            // Compresses each bitmap to bytes, passing 200.0F as the limit, before upload.
            byte[] bytes = CommonUtils.compressBitmap(bitmap, 200.0F);
            UploadManager uploadManager = CommonUtils.newUploadManager();
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            uploadManager.put(bytes,
                    K12Application.getInstance().getSchool().getSchool_code() + "/" + dateFormat.format(new Date()) + "/"
                            + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) + "-"
                            + randomSuffix() + ".jpg", uploadToken, new ImageUploadCallback(this, i), uploadOptions);
        }
    }

    /**
     * Shows the loading dialog that uploadImages dismisses on a load failure. Formatting with
     * ("image", "") ends the URL in "type=image&key=".
     */
    private void requestUploadToken() {
        showProgressDialog("", getResources().getString(R.string.loading));
        String imgTokenUrl = String.format(tokenUrlFormat, "image", "");
        CommonUtils.logMessage("imgTokenUrl = " + imgTokenUrl);
        http.getSigned(this, imgTokenUrl, new UpTokenCallback(this));
    }

    /**
     * Checks run in a fixed order: title first, then class, then the date. Only after all three
     * does the number of images decide between submitting directly and starting the token and
     * upload path.
     */
    final void onCommitClick() {
        sectionDescription = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(sectionDescription)) {
            // The toast asks the user to fill in the title first.
            showToast("请先填写标题", Toast.LENGTH_SHORT);
        } else {
            String[] filterIds = getCheckedClassIds();
            if (filterIds == null || filterIds.length == 0) {
                // The toast asks the user to choose a class and subject first.
                showToast("请先选择班级和学科", Toast.LENGTH_SHORT);
            } else {
                // With no date picked, the current time is used and the label is refreshed to
                // match.
                if (publishTime <= 0) {
                    publishTime = System.currentTimeMillis();
                    timeView.setText(CommonUtils.getCurrentDate());
                }
                // Element 0 is the class id and element 1 is the course id, as built in
                // getCheckedClassIds.
                classId = filterIds[0];
                courseId = filterIds[1];
                if (imagePaths.size() <= 0) {
                    submitPublish(null);
                } else {
                    requestUploadToken();
                }
            }
        }
    }

    /**
     * 获取选中的班级id和学科id
     */
    private String[] getCheckedClassIds() {
        // Only the first checked class counts. Returns null when none is checked, otherwise a
        // two-element array.
        String[] filterIds = null;
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isChecked()) {
                filterIds = new String[]{classes.get(i).getClass_id(), classes.get(i).getCourse_id()};
                break;
            }
        }
        return filterIds;
    }

    /**
     * r lies in [0,1), so r*9000+1000 lies in [1000,10000). %.0f rounds, so r=0.5 gives "5500" and
     * values near the top can print as "10000".
     */
    private String randomSuffix() {
        double r = Math.random();
        return String.format("%.0f", r * 9000 + 1000);
    }

    /**
     * Called from onViewChanged once the views are bound. URLs are built from the session id
     * current at that moment.
     */
    @AfterViews
    public void initAfterViews() {
        try {
            // getExtras() returns null when the intent has no extras, and that exception lands in
            // the catch, which falls back to 0.
            classHeadIndex = getIntent().getExtras().getInt("cless_head", 0);
        } catch (Exception e) {
            classHeadIndex = 0;
        }
        selectImageLayout.setClickable(true);
        publishLayout.setClickable(true);
        selectImageLayout.setOnClickListener(new KeTangPublishPhotoClickListener(this));
        listUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/list.json?";
        createFeedbackUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/teacher_index/create_class_feedback.json";
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        bindListeners();
        loadClasses();
    }


    void parseClasses(byte[] responseBody) {
        try {
            String json = new String(responseBody);
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            ClassesResponse data = builder.create().fromJson(json, ClassesResponse.class);
            classes.clear();
            classes.addAll(data.getList());
            classAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the teacher id, current term and class_head flag. The response goes to
     * ClassListCallback.
     */
    void loadClasses() {
        RequestParams params = new RequestParams();
        params.add("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        params.add("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        params.add("class_head", String.valueOf(classHeadIndex));
        http.getWithParams(KeTangPublishActivity.this, listUrl, params, new ClassListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // This clear() acts on the previous list object, which is then replaced by the
                    // result extra.
                    selectedPhotos.clear();
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (imagePaths != null && imagePaths.size() >= 9) {
                            showToast("最多9张", Toast.LENGTH_SHORT);
                            break;
                        }
                        imagePaths.add("file://" + selectedPhotos.get(i));
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
