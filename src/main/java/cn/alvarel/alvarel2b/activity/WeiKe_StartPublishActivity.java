/*
 * Collects a micro-course's details, then uploads its files and saves it in a chain of
 * asynchronous steps. onClick opens pickers for a result, and onActivityResult stores each choice:
 * a picked photo goes on to cropping under the next request code, and a new stage/subject clears
 * the knowledge points. After the save is confirmed, confirmPublish resets the upload state and
 * asks for an upload token. uploadFiles then starts the recording's three uploads for a new
 * recording, plus one for a question image, counting them in uploadCount; checkUploadsFinished
 * waits for all of them before submit sends the video. The listener and handler objects are built
 * with this activity, and the counters, flags and URLs are package-private fields on it, so the
 * steps share state through the activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.model.MyWeiKeChengListModel;
import cn.alvarel.alvarel2b.model.PublishVideoSuccessModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.LastKeyPrefs;
import cn.alvarel.alvarel2b.utils.UploadCallback;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.ProgressButton;

import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Details of a micro-course before it is saved: a new pen recording (type 100, with its files and
 * the topic it was recorded for) or a library video being edited (type 300, "entity"). Title,
 * stage/subject, knowledge points, cover and question image (picked, cropped, uploaded to Qiniu);
 * "save" uploads the recording's stroke, image and sound files, saves the video and, for a topic,
 * publishes it under the chosen question number.
 */
public class WeiKe_StartPublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each CROP_ code is its PICK_ code plus one, and onActivityResult relies on that when it
     * forwards a picked photo to cropping.
     */
    private static final int PICK_COVER = 1, CROP_COVER = 2, PICK_QUESTION = 3, CROP_QUESTION = 4,
            CHOOSE_STAGE = 5, CHOOSE_KNOWLEDGE = 6, CHOOSE_ORDER = 7;

    /**
     * 100, the default when the extra is absent, is a new recording and 300 is an edit. Any other
     * value takes the new-video branches but uploads no recording files.
     */
    private int type;
    private MyWeiKeChengListModel.RowsEntity entity;
    private String topicId;
    private String txtPath, imagePath, mp3Path;
    private long recordTime;
    private String coverPath, questionPath, coverKey;
    /**
     * Holds the knowledge points as returned by the chooser, minus trailing semicolons. It is
     * reset to empty whenever the stage/subject key changes.
     */
    private String knowledge = "";
    /**
     * order is the chosen question number and stays 0 until one is chosen; checkInput rejects
     * values <= 0 when there is a topic. orderPosition, -1 until then, is sent back to the chooser
     * as its "id" extra.
     */
    private int order, orderPosition = -1;
    /**
     * Counts the uploads started by uploadFiles. It is also the divisor in computeTotalProgress.
     */
    private int uploadCount;

    private EditText titleEdit;
    private ImageView coverImage, questionImage;
    private TextView stageText, knowledgeText, orderText;
    private ProgressButton saveButton;
    MyCustomDialog dialog;

    /**
     * lastKey is the grade key followed by the subject key, and submit splits it after two
     * characters. videoUrl carries the key of the latest image upload: after the cover step it is
     * moved to coverKey and cleared, so in submit it holds only the question image.
     */
    String coverUrl, uploadClient, uploadParams, videoUrl, uploadedFileUrl, textUrl, imageUrl, mp3Url, videoId, lastKey;
    double textProgress, imageProgress, mp3Progress, videoProgress, totalProgress;
    int finishedUploadCount;
    boolean textUploaded, imageUploaded, mp3Uploaded, videoUploaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_publish);
        // getExtras() is dereferenced directly, so the launching intent must carry at least one
        // extra.
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type", 100);
        topicId = extras.getString("topicId");
        txtPath = extras.getString("VIDEO_RECORD_FILE_TXT_PATH");
        imagePath = extras.getString("VIDEO_RECORD_FILE_IMAGE_PATH");
        mp3Path = extras.getString("VIDEO_RECORD_FILE_MP3_PATH");
        recordTime = extras.getLong("VIDEO_RECORD_TIME");
        // entity is read only on the type 300 path, where it must be present.
        entity = (MyWeiKeChengListModel.RowsEntity) extras.getSerializable("entity");

        ((TextView) findViewById(R.id.topbar_title)).setText(type == 300 ? "编辑微课程" : "发布微课程");
        titleEdit = (EditText) findViewById(R.id.start_publish_title);
        coverImage = (ImageView) findViewById(R.id.start_publish_fengmian_img);
        questionImage = (ImageView) findViewById(R.id.start_publish_tigan_img);
        stageText = (TextView) findViewById(R.id.start_publish_xueke_tv);
        knowledgeText = (TextView) findViewById(R.id.start_publish_zhishidian_tv);
        orderText = (TextView) findViewById(R.id.start_publish_tihao_tv);
        saveButton = (ProgressButton) findViewById(R.id.start_publish_save);
        for (int id : new int[]{R.id.start_publish_fengmian, R.id.start_publish_tigan, R.id.start_publish_xueke,
                R.id.start_publish_zhishidian, R.id.start_publish_tihao, R.id.start_publish_save}) {
            findViewById(id).setOnClickListener(this);
        }
        // The question-number row is shown only when a topic id came in, because only a topic
        // publish sends the order.
        findViewById(R.id.start_publish_tihao).setVisibility(TextUtils.isEmpty(topicId) ? View.GONE : View.VISIBLE);
        dialog = new MyCustomDialog(this, "确定放弃编辑吗？");
        dialog.setListener(new WeiKeStartPublishDialogListener(this));

        if (type == 300) {
            videoId = entity.getId();
            titleEdit.setText(entity.getTitle());
            // The edited video's grade and subject are joined into the same form that the stage
            // chooser produces for lastKey.
            lastKey = entity.getGrade() + entity.getSubject();
            knowledge = entity.getKnowledgePoint() == null ? "" : entity.getKnowledgePoint();
            imageLoader.displayImage(entity.getImage(), coverImage);
            imageLoader.displayImage(entity.getQuestionImage(), questionImage);
            TextView delete = (TextView) findViewById(R.id.topbar_finish);
            delete.setVisibility(View.VISIBLE);
            delete.setText("删除");
            delete.setOnClickListener(this);
        } else {
            // For a new video, the last used grade and subject keys are the default. A combined
            // key whose length is not exactly 4 is discarded, which leaves the stage unchosen.
            lastKey = LastKeyPrefs.getLastGradeKey(this) + LastKeyPrefs.getLastXuekeKey(this);
            if (lastKey.length() != 4) {
                lastKey = "";
            }
            if (imagePath != null) {
                // The recording's image is previewed as the cover. Unless a cover is cropped,
                // submit sends imageUrl as the image.
                imageLoader.displayImage("file://" + imagePath, coverImage);
            }
        }
        stageText.setText(lastKey);
        knowledgeText.setText(knowledge);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the confirmation dialog's listener decides what
        // happens.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_publish_fengmian:
                // Both pickers allow one photo, and the request code tells onActivityResult which
                // image is being replaced.
                PhotoPickerActivity_.intentBuilder(this).extra("MAX_COUNT", 1).startForResult(PICK_COVER);
                break;
            case R.id.start_publish_tigan:
                PhotoPickerActivity_.intentBuilder(this).extra("MAX_COUNT", 1).startForResult(PICK_QUESTION);
                break;
            case R.id.start_publish_xueke: {
                Bundle bundle = new Bundle();
                bundle.putString("value", lastKey);
                launchForResult(WeiKe_XueKeXueDuanActivity.class, CHOOSE_STAGE, bundle);
                break;
            }
            case R.id.start_publish_zhishidian: {
                // Knowledge points depend on the stage and subject, so this chooser stays blocked
                // until lastKey is set. The current selection goes along under "data".
                if (TextUtils.isEmpty(lastKey)) {
                    showToast("请先选择学段学科", Toast.LENGTH_SHORT);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("all", lastKey);
                bundle.putString("data", knowledge);
                launchForResult(WeiKe_ChooseKnowledgeActivity.class, CHOOSE_KNOWLEDGE, bundle);
                break;
            }
            case R.id.start_publish_tihao: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 200);
                bundle.putInt("id", orderPosition);
                launchForResult(WeiKe_ChoosePublishTargetActivity.class, CHOOSE_ORDER, bundle);
                break;
            }
            case R.id.start_publish_save:
                // checkInput shows its own toast when it fails, so a failed check needs nothing
                // more here.
                if (checkInput()) {
                    new AlertDialog.Builder(this).setTitle(type == 300 ? "确定保存修改?" : "确定上传并发布?")
                            .setPositiveButton(getString(R.string.confirm), new DialogConfirmListener(this))
                            .setNegativeButton(getString(R.string.cancle), null).show();
                }
                break;
            case R.id.topbar_finish:
                new AlertDialog.Builder(this).setTitle("确定删除?")
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // The delete listener is attached only for type 300, so videoId
                                // here is the edited entity's id.
                                http.addHeader("Authorization", CommonUtils.getWeikeToken(WeiKe_StartPublishActivity.this));
                                http.delete(CommonUtils.getBaseUrl(WeiKe_StartPublishActivity.this) + "/api/v1/app/video/" + videoId,
                                        new PublishFinishHandler(WeiKe_StartPublishActivity.this));
                            }
                        })
                        .setNegativeButton(getString(R.string.cancle), null).show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the title, then the stage/subject, then the question number when a topic is set, and
     * shows only the first failing message. For example, an empty title with no stage shows just
     * the title prompt.
     */
    private boolean checkInput() {
        String message = null;
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            message = "请输入微课程标题";
        } else if (TextUtils.isEmpty(lastKey)) {
            message = "请选择学段学科";
        } else if (!TextUtils.isEmpty(topicId) && order <= 0) {
            message = getString(R.string.please_choose_weikecheng_tihao);
        }
        if (message != null) {
            showToast(message, Toast.LENGTH_SHORT);
        }
        return message == null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the current state unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PICK_COVER:
            case PICK_QUESTION: {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && !photos.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", photos.get(0));
                    // requestCode + 1 turns PICK_COVER (1) into CROP_COVER (2) and PICK_QUESTION
                    // (3) into CROP_QUESTION (4). Only the first selected photo is cropped.
                    launchForResult(WeiKe_CropImageActivity.class, requestCode + 1, bundle);
                }
                break;
            }
            case CROP_COVER:
                // Only the local path of the cropped file is kept here; it is uploaded on save.
                coverPath = data.getStringExtra("url");
                imageLoader.displayImage("file://" + coverPath, coverImage);
                break;
            case CROP_QUESTION:
                questionPath = data.getStringExtra("url");
                imageLoader.displayImage("file://" + questionPath, questionImage);
                break;
            case CHOOSE_STAGE:
                // If either extra is missing, string concatenation puts the text "null" into the
                // key.
                String key = data.getStringExtra("xueduanresult") + data.getStringExtra("xuekeresult");
                // Knowledge points belong to one stage/subject, so a different key clears them,
                // while choosing the same key keeps them.
                if (!key.equals(lastKey)) {
                    knowledge = "";
                    knowledgeText.setText(knowledge);
                }
                lastKey = key;
                stageText.setText(lastKey);
                break;
            case CHOOSE_KNOWLEDGE:
                // Trailing semicolons are stripped, so "a;b;;" becomes "a;b".
                knowledge = data.getStringExtra("value").replaceAll(";+$", "");
                knowledgeText.setText(knowledge);
                break;
            case CHOOSE_ORDER:
                // order falls back to -1 when absent, which checkInput treats as not chosen.
                order = data.getIntExtra("id", -1);
                orderPosition = data.getIntExtra("position", -1);
                orderText.setText(data.getStringExtra("title"));
                break;
            default:
                break;
        }
    }

    // ---- upload and submit ----

    void showLoading() {
        showLoading(getString(R.string.loading));
    }

    void hideLoading() {
        dismissDialog();
    }

    /**
     * The callers in this class pass state 1 when the save starts, 2 on a failed token or upload,
     * and 4 after the video is saved.
     */
    void showNext(double progress, int state) {
        saveButton.setProgress(progress, state);
    }

    /** Each part reports 0..1; the total is their mean in percent, kept below 100 until saved. */
    double computeTotalProgress(double text, double image, double mp3, double video) {
        // With uploadCount 4 and parts 1, 1, 0.5 and 0, the result is 2.5 * 100 / 4 = 62.5. Four
        // parts at 1 give 100, capped to 99. Math.max(1, …) avoids dividing by zero while nothing
        // is counted.
        return Math.min(99, (text + image + mp3 + video) * 100 / Math.max(1, uploadCount));
    }

    /** First an upload token, then the cover (when one was cropped) and the other files. */
    void confirmPublish() {
        // The counters, flags and cover key are reset, so a retry after a failed save starts from
        // zero.
        showNext(0, 1);
        finishedUploadCount = 0;
        textProgress = imageProgress = mp3Progress = videoProgress = 0;
        textUploaded = imageUploaded = mp3Uploaded = videoUploaded = false;
        coverKey = null;
        UploadCallback next;
        // With a cropped cover, its source and key are stored in uploadClient and uploadParams for
        // the cover step. Without one, the token leads straight to the file uploads.
        if (coverPath != null) {
            uploadClient = "file://" + coverPath;
            uploadParams = uploadKey(coverPath);
            next = new CoverUploadListener(this);
        } else {
            next = new FileUploadListener(this);
        }
        http.addHeader("Authorization", CommonUtils.getWeikeToken(this));
        // The next step is handed to the response handler together with this activity.
        http.getPlain(this, CommonUtils.getBaseUrl(this) + "/api/v1/app/upload/token", new ClassesResponseHandler(this, next), false);
    }

    private String uploadKey(String path) {
        // The current time in milliseconds prefixes each key, so uploading the same file twice
        // gives different keys, such as weike/<millis>_name.mp3.
        return "weike/" + System.currentTimeMillis() + "_" + new File(path).getName();
    }

    void handleUploadInfo(String data, UploadCallback callback) {
        String token = null;
        try {
            // A malformed body is only logged and leaves token null. Like a missing or empty token
            // field, it then takes the failure branch below.
            token = new JSONObject(data).optString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            showNext(0, 2);
            callback.onFailure("获取上传凭证失败");
        } else {
            callback.onSuccess(token);
        }
    }

    void onCoverUploaded() {
        hideLoading();
        // The cover key is moved out of videoUrl and videoUrl is cleared, so submit does not send
        // the cover as the question image.
        coverKey = videoUrl;
        videoUrl = null;
        uploadedFileUrl = coverUrl;
        uploadFiles();
    }

    /** Uploads, with the token in uploadedFileUrl, the recording's files and the question image. */
    void uploadFiles() {
        uploadCount = 0;
        // Only a new recording (type 100) has stroke, image and sound files, so an edit uploads at
        // most the question image.
        if (type == 100) {
            CommonUtils.uploadRawFile(uploadedFileUrl, txtPath, uploadKey(txtPath), new TextUploadListener(this));
            CommonUtils.uploadRawFile(uploadedFileUrl, imagePath, uploadKey(imagePath), new ImageUploadListener(this));
            CommonUtils.uploadRawFile(uploadedFileUrl, mp3Path, uploadKey(mp3Path), new Mp3UploadListener(this));
            uploadCount = 3;
        }
        if (questionPath != null) {
            uploadCount++;
            // checkUploadsFinished and submit read the question image's outcome from videoUploaded
            // and videoUrl.
            CommonUtils.uploadImage(uploadedFileUrl, "file://" + questionPath, uploadKey(questionPath), new VideoUploadListener(this));
        }
        // With nothing to upload, such as an edit without a new question image, the video is saved
        // right away.
        if (uploadCount == 0) {
            submit();
        }
    }

    void checkUploadsFinished() {
        // Nothing happens until finishedUploadCount reaches uploadCount, so a failure is reported
        // only once every started upload has finished.
        if (finishedUploadCount < uploadCount) {
            return;
        }
        // Edits skip the recording-file check, and a picked question image must also have
        // uploaded. On any failure the button shows the failure state and a toast, and nothing is
        // saved.
        boolean recordOk = type != 100 || (textUploaded && imageUploaded && mp3Uploaded);
        if (!recordOk || (questionPath != null && !videoUploaded)) {
            showNext(101, 2);
            showToast("上传失败,请重试", Toast.LENGTH_SHORT);
        } else {
            submit();
        }
    }

    private void submit() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("title", titleEdit.getText().toString().trim());
        // The first two characters of lastKey become the grade and the rest the subject, so a key
        // "ab12" sends grade "ab" and subject "12".
        params.put("grade", lastKey.substring(0, 2));
        params.put("subject", lastKey.substring(2));
        params.put("knowledgePoint", knowledge);
        // A cropped cover takes precedence over the recording's image URL; with neither, no image
        // field is sent.
        if (coverKey != null) {
            params.put("image", coverKey);
        } else if (imageUrl != null) {
            params.put("image", imageUrl);
        }
        if (videoUrl != null) {
            params.put("questionImage", videoUrl);
        }
        http.addHeader("Authorization", CommonUtils.getWeikeToken(this));
        // Edits PUT to the same path with the id. New videos POST and also carry the stroke text
        // URL, the audio URL and the recording time as a string.
        if (type == 300) {
            params.put("id", videoId);
            http.put(CommonUtils.getBaseUrl(this) + "/api/v1/app/video", params, new PublishSubmitHandler(this));
        } else {
            params.put("text", textUrl);
            params.put("audio", mp3Url);
            params.put("duration", String.valueOf(recordTime));
            http.postPlain(CommonUtils.getBaseUrl(this) + "/api/v1/app/video", params, new PublishSubmitHandler(this), false);
        }
    }

    /** The saved video: an edit goes back to the library; a new one is published to its topic. */
    void handleSubmitResult(String data) {
        // The response is parsed as a library row, and its id replaces videoId because the publish
        // request below needs it.
        MyWeiKeChengListModel.RowsEntity saved = fromJson(MyWeiKeChengListModel.RowsEntity.class, data);
        videoId = saved.getId();
        if (type == 300) {
            showNext(101, 4);
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", saved);
            EventBus.getDefault().post(new BundleEvent(10009, bundle));
            finish();
        } else if (TextUtils.isEmpty(topicId)) {
            showNext(101, 4);
            finish();
        } else {
            RequestParams params = new RequestParams();
            params.put("topicId", topicId);
            params.put("videoId", videoId);
            params.put("order", String.valueOf(order));
            params.put("groupId", K12Application.getInstance().getSchool().getSchool_code());
            http.postPlain(CommonUtils.getBaseUrl(this) + "/api/v1/app/course", params, new PublishStatusHandler(this), false);
        }
    }

    void handlePublishResult(String data) {
        PublishVideoSuccessModel published = fromJson(PublishVideoSuccessModel.class, data);
        Bundle bundle = new Bundle();
        bundle.putString("videoid", published.getVideoId());
        bundle.putString("topicId", published.getTopicId());
        EventBus.getDefault().post(new BundleEvent(10006, bundle));
        finish();
    }
}
