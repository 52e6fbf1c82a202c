/*
 * Lets a user compose a notice from typed text, picked photos, a voice recording, vote options and
 * chosen receivers, then posts it to the server. The publish click checks for text and a receiver
 * label, then either submits at once or first asks for an upload token for audio or images. Token
 * and upload callbacks are separate classes handed this activity, and they share its fields, such
 * as imageToken, audioToken, uploadedFileUrls and voiceAddr, which submitNotice finally sends.
 * Sub-screens report back through onActivityResult, and the proximity sensor is registered in
 * onResume and unregistered in onPause.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageDeleteAdapter;
import cn.alvarel.alvarel2b.http.VoicePlayer;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;
import cn.alvarel.alvarel2b.model.VoteSelectorModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.VoiceRecorder;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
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

/**
 * AndroidAnnotations generates the InnerPublishActivity_ subclass that binds these views and
 * clicks, so intents must start that subclass and not this class.
 */
@EActivity(R.layout.activity_inner_publish)
public class InnerPublishActivity extends BaseActivity implements SensorEventListener {

    @ViewById(R.id.notice_exit_btn)
    ImageButton exitButton;//退出按钮

    @ViewById(R.id.notice_publish_btn)
    Button publishButton;//发布通知按钮

    /**
     * Read into content only when publish passes its checks.
     */
    @ViewById(R.id.notice_publish_edit)
    EditText contentEdit;

    /**
     * Switched between the finished and plain vote icons in onActivityResult, depending on whether
     * any vote options are held.
     */
    @ViewById(R.id.notice_publish_toupiao_finish)
    ImageView voteFinishIcon;

    @ViewById(R.id.notice_publish_gridview)
    GridView imageGrid; // 图片展示GridView

    /**
     * Tapping it plays the recording through the VoicePlayer attached in initViews.
     */
    @ViewById(R.id.notice_publish_viocebar)
    ImageView voiceBarIcon;

    @ViewById(R.id.notice_publish_img_layout)
    LinearLayout imageLayout; // 添加图片或拍照时底部出现的布局


    @ViewById(R.id.notice_publish_img)
    RelativeLayout imageContainer; // 添加图片布局

    @ViewById(R.id.notice_publish_voice)
    RelativeLayout voiceContainer; // 添加语音布局

    @ViewById(R.id.notice_publish_toupiao)
    RelativeLayout voteContainer; // 添加投票布局

    @ViewById(R.id.notice_publish_class)
    RelativeLayout classContainer;

    @ViewById(R.id.notice_publish_voice_layout)
    LinearLayout voiceLayout; // 录音时底部出现的布局

    @ViewById(R.id.notice_publish_key_btn)
    ImageButton keyboardButton; // 准备键盘输入按钮

    @ViewById(R.id.voice_btn)
    ImageButton voiceButton; // 录音按钮，底部出现

    /**
     * Shown with the recording text by showRecordingHint(true) and hidden by
     * showRecordingHint(false).
     */
    @ViewById(R.id.voice_msg)
    TextView voiceMsg;

    @ViewById(R.id.voice_time)
    TextView voiceTime;

    /**
     * Bar for a finished recording; hidden again when the recording is deleted or the draft is
     * reset.
     */
    @ViewById(R.id.voice_bar_layout)
    RelativeLayout voiceBarLayout;

    @ViewById(R.id.voice_bar_length)
    TextView voiceBarLength;

    @ViewById(R.id.voice_bar_delete)
    ImageView voiceBarDelete;

    /**
     * Shows receiverLabel in green once a receiver selection comes back.
     */
    @ViewById(R.id.receiver_tv)
    TextView receiverText;

    PowerManager.WakeLock wakeLock;

    /**
     * Built in initViews with voiceHandler; its getVoiceFilePath names the file that delete and
     * reset remove.
     */
    VoiceRecorder voiceRecorder;

    MyCustomDialog exitDialog; // 退出编辑时的对话框

    ImageDeleteAdapter photoAdapter; // 显示已选图片的Adapter
    ArrayList<String> selectedImageUris = new ArrayList<>(); // gridview的数据
    int retryCount;
    /**
     * An empty string means no recording; publish branching and delete both test for it.
     */
    String voiceFilePath = ""; // 录音文件保存地址
    SensorManager sensorManager = null;
    Sensor proximitySensor = null;
    float lightValue; // 距离传感器返回的值
    private Handler voiceHandler = new PublishActivityHandler(this);

    /**
     * Replaced wholesale by the photo picker result; a non-zero size makes publish upload images.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>(); // 已选图片集合
    /**
     * Read once when the activity object is built, so login info must already be set at that
     * point.
     */
    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id(); // 教师Id
    private String userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
    private String content = ""; // 通知内容
    private String courseId = "";
    private String gradeId = "";
    private String schoolId = "";
    /**
     * Set to "0" or "1" in submitNotice, according to whether any vote options exist.
     */
    private String isVote = "0";
    private String pendingNote = "";
    private String currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
    private String draftTag = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Captured once when the activity is created and never refreshed, so the hour, minute and
     * second in every upload key are from that moment.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * For images the key argument is empty; for audio it is audioFileName.
     */
    private String upTokenUrlTemplate = K12Application.getInstance().getSessionId() +
            "/layout/api/index/upToken.json?type=%1$s&key=%2$s"; // tokenByType参数,{1}为类型,{2}为文件名
    String imageToken = ""; // 图片上传的uptoken
    String audioToken = ""; // 语音上传的uptoken
    private ArrayList<String> imageUrls = new ArrayList<>();
    String uploadedFileUrls = ""; // 图片服务器地址
    String voiceAddr = ""; // 语音文件服务器地址
    boolean isCancelled = false;
    boolean isPublishing = false;
    boolean hasVoiceAndImages = false; // 是否同时有图片和语音，如果是，先上传图片，再上传语音
    /**
     * Built in requestAudioToken and reused as the key in uploadAudio, so the token request and
     * the upload name the same file.
     */
    private String audioFileName = "";
    private ArrayList<PublishReceiverModel> receivers = new ArrayList<>();
    /**
     * Holds "school", "grade", "course" or empty; it decides which ids are passed back to the
     * selector on the next visit.
     */
    private String receiverType = "";
    /**
     * Stays empty until a receiver selection returns; publish refuses to go on while it is empty.
     */
    private String receiverLabel = "";

    /**
     * The same list instance is cleared and refilled from the vote screen; submitNotice sends its
     * options only when it is non-empty.
     */
    private ArrayList<VoteSelectorModel> voteOptions = new ArrayList<>();
    Map<Integer, String> indexToText = new HashMap<Integer, String>();

    /**
     * Runs after the views are bound; sets up the wake lock, proximity sensor, recorder, exit
     * dialog and touch-driven recording.
     */
    @AfterViews
    void initViews() {
        // 软键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AlvaRel2B");
        sensorManager = (SensorManager) getSystemService(
                Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a proximity sensor.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        voiceRecorder = new VoiceRecorder(voiceHandler);


        // 初始化dialog
        exitDialog = new MyCustomDialog(InnerPublishActivity.this, "确定退出编辑吗");
        exitDialog.setListener(new PublishDialogListener(this));

        // 语音按钮监听
        voiceButton.setOnTouchListener(new RecordTouchListener(this));

        voiceBarIcon.setOnClickListener(new VoicePlayer(voiceBarIcon, this,
                voiceFilePath, true));
    }

    /**
     * One handler for every clickable control. hasVoiceAndImages is cleared on every click, so
     * only the publish branch that has both attachments leaves it true.
     */
    @Click({R.id.notice_exit_btn, R.id.notice_publish_btn, R.id.notice_publish_img,
            R.id.notice_publish_voice, R.id.notice_publish_toupiao, R.id.notice_publish_key_btn, R.id.voice_bar_delete,
            R.id.notice_publish_class, R.id.voice_btn})
    void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        hasVoiceAndImages = false;
        switch (v.getId()) {
            case R.id.notice_exit_btn:
                exitDialog.show();
                break;

            case R.id.notice_publish_btn:
                // Text is checked before receivers, so when both are missing only the text toast
                // appears.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    showToast("请填写发布内容", Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(receiverLabel)) {
                    showToast("请选择发布对象", Toast.LENGTH_LONG);
                } else {
                    showProgressDialog("", getResources().getString(R.string.loading));
                    progressDialog.setOnCancelListener(new PublishCancelListener(this));
                    content = contentEdit.getText().toString();

                    // The four branches cover every case. For example, a recording plus 2 photos
                    // sets hasVoiceAndImages and asks for the image token first.
                    if (voiceFilePath.equals("") && selectedPhotos.size() == 0) {
                        submitNotice();
                    } else if (!voiceFilePath.equals("") && selectedPhotos.size() == 0) {
                        requestAudioToken();
                    } else if (selectedPhotos.size() > 0 && voiceFilePath.equals("")) {
                        requestImageToken();
                    } else if (selectedPhotos.size() > 0 && !voiceFilePath.equals("")) {
                        hasVoiceAndImages = true;
                        // 两者都有，则先上传图片，再上传语音
                        requestImageToken();
                    }
                }
                break;
            case R.id.notice_publish_img: // 添加图片按钮
                // Opening the picker starts the selection from empty; the picker result then fills
                // both lists again.
                selectedImageUris.clear();
                selectedPhotos.clear();
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }

                // Request code 0 is matched in onActivityResult.
                PhotoPickerActivity_.intentBuilder(this).startForResult(0);
                break;
            case R.id.notice_publish_voice: // 添加语音按钮
                voiceLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.notice_publish_toupiao:
                // Passes the current options so the vote screen can edit them; the result comes
                // back with code 2.
                NoticeVoteActivity_.intentBuilder(this).extra("vote", voteOptions).startForResult(2);
                break;
            case R.id.notice_publish_class:
                // Sends the last receiver type and its comma-joined ids so the selector can show
                // the earlier choice; "school" sends no ids.
                if ("school".equals(receiverType)) {
                    InnerSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", "").startForResult(1);
                } else if ("grade".equals(receiverType)) {
                    InnerSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", gradeId).startForResult(1);
                } else if ("course".equals(receiverType)) {
                    InnerSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", courseId).startForResult(1);
                } else {
                    InnerSelectActivity_.intentBuilder(this).extra("whichType", "").extra("ids", "").startForResult(1);
                }
                break;
            case R.id.notice_publish_key_btn: // 准备键盘输入按钮
                voiceLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                contentEdit.setFocusable(true);
                contentEdit.requestFocus();
                // Flag 2 is InputMethodManager.SHOW_FORCED.
                imm.showSoftInput(contentEdit, 2);
                break;

            // Clearing voiceFilePath means the next publish no longer uploads audio; the
            // recorder's file is removed from disk.
            case R.id.voice_bar_delete:
                voiceBarLayout.setVisibility(View.GONE);
                voiceFilePath = "";
                File voiceFile = new File(voiceRecorder.getVoiceFilePath()); // 删除录音
                if (voiceFile != null && voiceFile.exists() && !voiceFile.isDirectory()) {
                    voiceFile.delete();
                }
                break;
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * On each proximity reading, any current playback is stopped and restarted. It restarts with
     * true when the reading equals the sensor's maximum range and with false for any nearer
     * reading.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        lightValue = event.values[0];
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
            if (lightValue == proximitySensor.getMaximumRange()) {
                VoicePlayer.current.play(true);
            } else {
                VoicePlayer.current.play(false);
            }
        }
    }

    /**
     * 外层选择活动返回
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 0 is the photo picker, 1 the receiver selector and 2 the vote editor.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null) {
                    // 已选图片集合
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    // selectedImageUris was cleared when the picker opened, so after this loop it
                    // mirrors selectedPhotos one for one.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        selectedImageUris.add("file://" + selectedPhotos.get(i));
                    }
                    // 刷新gridview
                    photoAdapter = new ImageDeleteAdapter(this, selectedImageUris);
                    // A new adapter is built on every pick instead of reusing the old one.
                    imageGrid.setAdapter(photoAdapter);
                    photoAdapter.setListener(new ItemRemoveListener(this));
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    receivers = data.getParcelableArrayListExtra("receivers");
                    receiverType = data.getStringExtra("which");

                    // For example, a "grade" result holding ids 3 and 5 gives schoolId "0",
                    // gradeId "3,5" and an empty courseId.
                    if ("school".equals(receiverType)) {
                        schoolId = "1";
                        gradeId = "";
                        courseId = "";
                        receiverLabel = "全校";
                    } else if ("grade".equals(receiverType)) {
                        schoolId = "0";
                        gradeId = joinReceiverIds(receivers);
                        courseId = "";
                        receiverLabel = joinReceiverNames(receivers);
                    } else if ("course".equals(receiverType)) {
                        schoolId = "0";
                        gradeId = "";
                        courseId = joinReceiverIds(receivers);
                        receiverLabel = joinReceiverNames(receivers);
                    }
                    CommonUtils.logWithTag("inner publish", "receivers = " + receiverLabel);
                    receiverText.setText(receiverLabel);
                    receiverText.setTextColor(getResources().getColor(R.color.green_one));
                }
                break;

            case 2:
                // Unlike the other cases, resultCode is not checked here; any returned intent
                // whose extras carry a vote list replaces the options.
                if (data != null) {
                    ArrayList<VoteSelectorModel> options = (ArrayList<VoteSelectorModel>) data.getExtras().getSerializable("vote");
                    if (options != null && options.size() >= 0) {
                        voteOptions.clear();
                        voteOptions.addAll(options);
                    }
                }
                // The icon follows whatever options are held, even when no data came back.
                if (voteOptions != null && voteOptions.size() != 0) {
                    voteFinishIcon.setImageResource(R.mipmap.publish_toupiao_finish);
                } else {
                    voteFinishIcon.setImageResource(R.mipmap.publish_toupiao);
                }
                break;
        }
    }

    /**
     * Back never closes the screen directly; it shows the same exit confirmation as the exit
     * button.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * Cancelling stopRecordTask keeps it from running while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
        }
        mainHandler.removeCallbacks(stopRecordTask);
    }

    /**
     * Pairs with the unregister in onPause, so sensor events arrive only while the screen is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    // 获取判断所需的图片上传uptoken的请求
    void requestImageToken() {
        // The key is empty, so one image token serves every photo; each photo gets its own key in
        // uploadImages.
        String imgTokenUrl = String.format(upTokenUrlTemplate, "image", "");
        CommonUtils.logMessage("imgTokenUrl = " + imgTokenUrl);
        http.getSigned(this, imgTokenUrl, new ImageTokenResponseHandler(this));
    }

    // 获取上传语音的uptoken
    void requestAudioToken() {
        // The time parts are joined without padding. At 9:05:07 they give "957", so a key looks
        // like "<school code>/<yyyy/MM/dd>/957-4821.amr".
        audioFileName = K12Application.getInstance().getSchool().getSchool_code() + "/" + dateFormat.format(new Date()) + "/" + calendar.get(calendar.HOUR_OF_DAY)
                + calendar.get(calendar.MINUTE) + calendar.get(calendar.SECOND) + "-" + generateRandomSuffix() + ".amr";
        String audioTokenUrl = String.format(upTokenUrlTemplate, "audio", audioFileName);
        CommonUtils.logMessage("audioTokenUrl = " + audioTokenUrl);
        http.getSigned(this, audioTokenUrl, new AudioTokenResponseHandler(this));
    }

    // 上传语音文件至七牛
    final void uploadAudio() {
        UploadManager uploadManager = CommonUtils.newUploadManager();
        UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
        uploadManager.put(voiceFilePath, audioFileName, audioToken,
                new AudioUploadCompleteHandler(this), uploadOptions);
    }

    // 上传图片至七牛
    final void uploadImages() {
        // Starts one upload per photo without waiting for the previous one; each callback carries
        // its index i, and the uploads may finish in any order.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            // 修改图片大小
            Bitmap bitmap;
            try {
                // A load failure on any photo dismisses the progress dialog and stops the loop,
                // while uploads already started for earlier photos continue.
                bitmap = CommonUtils.loadSampledBitmapFromPath(selectedPhotos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
                return;
            }
            byte[] bitmapByte = CommonUtils.compressBitmap(bitmap, 200.0F);
            UploadManager uploadManager = CommonUtils.newUploadManager();
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            // The date and time parts are the same for every photo, so only the random suffix
            // tells photos from one publish apart.
            uploadManager.put(bitmapByte,
                    K12Application.getInstance().getSchool().getSchool_code() + "/" + dateFormat.format(new Date()) +
                            "/" + calendar.get(calendar.HOUR_OF_DAY) + calendar.get(calendar.MINUTE) + calendar.get(calendar.SECOND)
                            + "-" + generateRandomSuffix() + ".jpg", imageToken,
                    new ImageUploadCompleteHandler(this, i), uploadOptions);
        }
    }

    // 产生四位随机数
    private String generateRandomSuffix() {
        // Math.random()*9000 lies in [0, 9000). Adding 1000 and rounding with %.0f gives the
        // suffix, e.g. 4500 becomes "5500".
        double num = Math.random() * 9000;
        String result = String.format("%.0f", num + 1000);
        return result;
    }

    // 将选中的受众id拼接
    private String joinReceiverIds(ArrayList<PublishReceiverModel> data) {
        // Appends "id," for each entry and trims the last comma, e.g. ids 3 and 5 give "3,5". The
        // list must be non-empty, since substring(0, -1) throws on an empty builder.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i).getId()).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    // 将选中的受众名称拼接
    private String joinReceiverNames(ArrayList<PublishReceiverModel> data) {
        // Same trailing-comma trim as joinReceiverIds, applied to names for the receiver label.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i).getName()).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    // 将投票选项拼接
    private String joinVoteOptions() {
        // submitNotice calls this only when voteOptions is non-empty, so the substring end is
        // never negative.
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < voteOptions.size(); i++) {
            builder.append(voteOptions.get(i).getVoteContent()).append(",");
        }
        return builder.toString().substring(0, builder.length() - 1);

    }

    // 显示或隐藏录音提示
    void showRecordingHint(boolean recording) {
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so nothing shifts while
        // recording.
        if (recording) {
            voiceMsg.setVisibility(View.VISIBLE);
            voiceMsg.setText("正在录音");
            voiceTime.setVisibility(View.VISIBLE);
        } else {
            voiceMsg.setVisibility(View.INVISIBLE);
            voiceTime.setVisibility(View.INVISIBLE);
        }
    }

    boolean isTouchInsideVoiceButton(float x, float y) {
        // x and y must be in the button's own coordinates; the bounds are strict, so with width
        // 100 a touch at x=100 counts as outside.
        return x > 0 && x < voiceButton.getWidth() && y > 0 && y < voiceButton.getHeight();
    }

    // 发送通知
    void submitNotice() {
        // uploadedFileUrls and voiceAddr are sent as they stand, so they stay empty when no
        // attachment was uploaded.
        final String url = K12Application.getInstance().getSessionId() + "/noticet/api/noticet/add.json";
        RequestParams requestParams = new RequestParams();
        requestParams.put("teacher_id", teacherId);
        requestParams.put("user_id", userId);
        requestParams.put("content", content);
        requestParams.put("course_id", courseId);
        requestParams.put("grade_id", gradeId);
        requestParams.put("school_id", schoolId);
        if (voteOptions.size() == 0) {
            isVote = "0";
        } else {
            // The anonymity flag and the joined options are added only for a vote notice.
            isVote = "1";
            requestParams.put("is_anony", "1");
            requestParams.put("vote_options", joinVoteOptions());
        }
        requestParams.put("is_vote", isVote);
        requestParams.put("current_term", currentTerm);
        requestParams.put("uploadedFileUrls", uploadedFileUrls);
        requestParams.put("voice_addr", voiceAddr);
        http.addHeader("K12AV", "v3");
        http.postSigned(url, requestParams, new PublishResponseHandler(this));
    }

    /**
     * onPause removes stopRecordTask from this handler.
     */
    Handler mainHandler = new Handler();

    Runnable stopRecordTask = new RecordTimerRunnable(this);

    /**
     * Clears the upload results, image lists and recording file; selectedPhotos, voteOptions and
     * the receivers are left untouched.
     */
    final void resetDraft() {
        uploadedFileUrls = "";
        voiceAddr = "";
        imageUrls.clear();
        selectedImageUris.clear();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        voiceBarLayout.setVisibility(View.GONE);
        voiceFilePath = "";
        File voiceFile = new File(voiceRecorder.getVoiceFilePath());
        if (voiceFile != null && voiceFile.exists() && !voiceFile.isDirectory()) {
            voiceFile.delete();
        }
    }
}
