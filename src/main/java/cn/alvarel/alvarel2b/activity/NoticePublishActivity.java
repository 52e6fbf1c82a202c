/*
 * Lets a teacher write a notice with text, optional photos, an optional voice recording, optional
 * vote options and a chosen set of receivers (whole school, some grades or some classes), then
 * publish it. Photos, receivers and votes are picked in other activities, and their results come
 * back through onActivityResult into this activity's fields. On publish the input is checked, then
 * an upload token is requested for images or audio, or the notice is posted directly when nothing
 * needs uploading. The token, upload and submit steps each give an activity-bound callback object
 * to the HTTP or upload client, and the state those steps share (tokens, uploaded URLs, voiceAddr,
 * hasImageAndVoice) sits in package-visible fields. A proximity sensor is registered in onResume
 * and removed in onPause, and its readings restart any voice playback that is running.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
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
import cn.alvarel.alvarel2b.http.VoicePlayer;
import cn.alvarel.alvarel2b.adapter.ImageDeleteAdapter;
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

@EActivity(R.layout.activity_notice_publish)
public class NoticePublishActivity extends BaseActivity implements SensorEventListener {

    @ViewById(R.id.notice_publish_img_layout)
    LinearLayout imageContainer;
    @ViewById(R.id.notice_exit_btn)
    ImageButton exitButton;
    @ViewById(R.id.notice_publish_btn)
    Button publishButton;
    @ViewById(R.id.notice_publish_gridview)
    GridView photoGrid;
    @ViewById(R.id.notice_publish_img)
    RelativeLayout photoLayout;
    @ViewById(R.id.notice_publish_voice)
    RelativeLayout voiceLayout;
    @ViewById(R.id.notice_publish_toupiao)
    RelativeLayout voteLayout;
    @ViewById(R.id.notice_publish_voice_layout)
    LinearLayout voiceContainer;
    ArrayList<String> photoUris = new ArrayList<String>();
    @ViewById(R.id.notice_publish_key_btn)
    ImageButton keyboardButton;
    @ViewById(R.id.voice_btn)
    ImageButton voiceButton;
    @ViewById(R.id.voice_msg)
    TextView voiceMessage;
    @ViewById(R.id.voice_time)
    TextView voiceTime;
    @ViewById(R.id.voice_bar_layout)
    RelativeLayout voiceBarLayout;
    @ViewById(R.id.voice_bar_length)
    TextView voiceBarLength;
    /**
     * The empty string means no recording is attached; the publish branches and both delete paths
     * test for exactly that.
     */
    String audioPath = "";
    VoiceRecorder recorder;
    PowerManager.WakeLock wakeLock;
    SensorManager sensorManager = null;
    /**
     * Holds the proximity sensor chosen in initViews; lightValue keeps its latest reading.
     */
    Sensor lightSensor = null;
    float lightValue;
    @ViewById(R.id.voice_bar_delete)
    ImageView voiceBarDelete;
    @ViewById(R.id.notice_publish_viocebar)
    ImageView voiceIcon;
    @ViewById(R.id.notice_publish_toupiao_iv)
    ImageView voteIcon;
    @ViewById(R.id.notice_publish_class)
    RelativeLayout classLayout;
    /**
     * Request codes passed to startForResult and matched again in onActivityResult.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_CLASS = 1;
    private static final int TYPE_VOTE = 2;
    int pendingType;
    /**
     * Given to the VoiceRecorder in initViews.
     */
    private Handler uiHandler = new NoticePublishHandler(this);
    ImageDeleteAdapter photoAdapter;
    /**
     * Plain file paths returned by the photo picker; uploadImages reads them in order, and each
     * upload callback gets that photo's index.
     */
    ArrayList<String> selectedPhotos = new ArrayList<String>();
    @ViewById(R.id.notice_publish_edit)
    EditText contentEdit;
    /**
     * These values are read when the activity object is constructed, so the login info and its
     * user info must already exist by then.
     */
    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
    private String userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
    private String content = "";
    /**
     * Comma-joined ids from joinReceiverIds; onActivityResult fills only the list for the chosen
     * scope and clears the other.
     */
    private String classIds = "";
    private String gradeIds = "";
    /**
     * Set to "1" for the whole-school scope and "0" for the grade and class scopes.
     */
    private String schoolIds = "";
    /**
     * Recomputed from votes on every submitNotice call.
     */
    private String isVote = "0";
    private String currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
    private String extraText = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Created once with the activity, so its hour, minute and second never advance; every upload
     * key from this screen reuses the same time digits, while the date part comes from a fresh
     * Date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * %1$s takes the media type ("image" or "audio") and %2$s the object key; images pass an empty
     * key.
     */
    private String upTokenUrlFormat = K12Application.getInstance().getSessionId() + "/layout/api/index/upToken.json?type=%1$s&key=%2$s";
    String imageToken = "";
    String audioToken = "";
    private ArrayList<String> uploadedUrlList = new ArrayList<String>();
    /**
     * uploadedFileUrls and voiceAddr are sent as-is by submitNotice and stay empty when nothing
     * was uploaded; resetVoice clears them.
     */
    String uploadedFileUrls = "";
    String voiceAddr = "";
    boolean imagesUploaded = false;
    boolean audioUploaded = false;
    boolean hasImageAndVoice = false;
    private String audioKey = "";
    /**
     * Created in initViews; both the exit button and the back key show it.
     */
    MyCustomDialog exitDialog;

    @Click({R.id.notice_exit_btn, R.id.notice_publish_btn, R.id.voice_bar_delete, R.id.notice_publish_img,
            R.id.notice_publish_voice, R.id.notice_publish_toupiao, R.id.notice_publish_class, R.id.notice_publish_key_btn,
            R.id.voice_btn})
    void onViewClick(View v) {
        // Fetched up front because the voice and keyboard branches both use it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reset on every click, so only a publish click with both photos and a recording leaves it
        // true.
        hasImageAndVoice = false;
        switch (v.getId()) {
            case R.id.notice_exit_btn:
                exitDialog.show();
                break;
            case R.id.notice_publish_btn:
                // Checks the text first, then receiverLabel, which is empty until a receiver pick
                // returns in onActivityResult.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    showToast("请填写发布内容", Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(receiverLabel)) {
                    showToast("请选择发布对象", Toast.LENGTH_LONG);
                } else {
                    showProgressDialog("", getResources().getString(R.string.loading));
                    progressDialog.setOnCancelListener(new NoticePublishCancelListener(this));
                    // This snapshot is what submitNotice sends, even if the edit box changes while
                    // uploads run.
                    content = contentEdit.getText().toString();
                    // Four cases: nothing to upload posts at once; a recording alone asks for an
                    // audio token; photos alone ask for an image token; with both, the flag is set
                    // and the images are handled first.
                    if (audioPath.equals("") && selectedPhotos.size() == 0) {
                        submitNotice();
                    } else if (!audioPath.equals("") && selectedPhotos.size() == 0) {
                        requestAudioToken();
                    } else if (selectedPhotos.size() > 0 && audioPath.equals("")) {
                        requestImageToken();
                    } else if (selectedPhotos.size() > 0 && !audioPath.equals("")) {
                        hasImageAndVoice = true;
                        requestImageToken();
                    }
                }
                break;
            case R.id.voice_bar_delete:
                voiceBarLayout.setVisibility(View.GONE);
                audioPath = "";
                // Deletes the file at the recorder's path, since audioPath has already been
                // cleared on the line above.
                File file = new File(recorder.getVoiceFilePath());
                if (file != null && file.exists() && !file.isDirectory()) {
                    file.delete();
                }
                break;
            case R.id.notice_publish_img:
                // Clearing before the picker opens makes a new pick replace the old one; if the
                // picker is cancelled, the old selection stays gone.
                photoUris.clear();
                selectedPhotos.clear();
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
                PhotoPickerActivity_.intentBuilder(this).startForResult(TYPE_PHOTO);
                break;
            case R.id.notice_publish_voice:
                // The voice panel and the image panel take turns; the keyboard button below swaps
                // them back and reopens the keyboard.
                voiceContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                break;
            case R.id.notice_publish_toupiao:
                // Passes the current options so the vote screen can show and edit them.
                NoticeVoteActivity_.intentBuilder(this).extra("vote",votes).startForResult(TYPE_VOTE);
                break;
            case R.id.notice_publish_class:
                // Sends the current scope and its chosen ids so the selection screen can mark
                // them; the school scope has no id list, and with no scope chosen yet both extras
                // are empty.
                if ("school".equals(receiverType)) {
                    HomeSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", "").startForResult(TYPE_CLASS);
                } else if ("grade".equals(receiverType)) {
                    HomeSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", gradeIds).startForResult(TYPE_CLASS);
                } else if ("class".equals(receiverType)) {
                    HomeSelectActivity_.intentBuilder(this).extra("whichType", receiverType).extra("ids", classIds).startForResult(TYPE_CLASS);
                } else {
                    HomeSelectActivity_.intentBuilder(this).extra("whichType", "").extra("ids", "").startForResult(TYPE_CLASS);
                }
                break;
            case R.id.notice_publish_key_btn:
                voiceContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                contentEdit.setFocusable(true);
                contentEdit.requestFocus();
                imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    /**
     * Runs inside onCreate, once the subclass has bound the views, so it finishes before the first
     * onResume, which needs sensorManager and lightSensor; it also makes the recorder used by the
     * delete paths and the exit dialog.
     */
    @AfterViews
    void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PowerManager powerMgr = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerMgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AlvaRel2B");
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        recorder = new VoiceRecorder(uiHandler);
        exitDialog = new MyCustomDialog(this, "确定退出编辑吗");
        exitDialog.setListener(new NoticePublishDialogCallback(this));
        voiceButton.setOnTouchListener(new NoticePublishVoiceTouchListener(this));
        voiceIcon.setOnClickListener(new VoicePlayer(voiceIcon, this, audioPath, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TYPE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            photoUris.add("file://" + selectedPhotos.get(i));
                        }
                        photoAdapter = new ImageDeleteAdapter(this, photoUris);
                        photoGrid.setAdapter(photoAdapter);
                        photoAdapter.setListener(new NoticePublishImageRemoveCallback(this));
                    }
                }
                break;
            case TYPE_CLASS:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Each scope sets schoolIds and its own id list, and clears the id lists
                        // of the other scopes.
                        receivers = data.getParcelableArrayListExtra("receivers");
                        // If "which" is missing or matches no scope, the ids stay as they were and
                        // the old label is written back to receiverText.
                        receiverType = data.getStringExtra("which");
                        if ("school".equals(receiverType)) {
                            schoolIds = "1";
                            gradeIds = "";
                            classIds = "";
                            receiverLabel = "全校";
                        } else if ("grade".equals(receiverType)) {
                            schoolIds = "0";
                            gradeIds = joinReceiverIds(receivers);
                            classIds = "";
                            receiverLabel = joinReceiverNames(receivers);
                        } else if ("class".equals(receiverType)) {
                            schoolIds = "0";
                            gradeIds = "";
                            classIds = joinReceiverIds(receivers);
                            receiverLabel = joinReceiverNames(receivers);
                        }
                        receiverText.setText(receiverLabel);
                        receiverText.setTextColor(getResources().getColor(R.color.green_one));
                    }
                }
                break;
            case TYPE_VOTE:
                // Handled whatever the result code; a returned list replaces votes completely, so
                // an empty list clears every option.
                if (data != null) {
                    ArrayList<VoteSelectorModel> list = (ArrayList<VoteSelectorModel>)data.getExtras().getSerializable("vote");
                    if(list != null && list.size() >=0){
                        votes.clear();
                        votes.addAll(list);
                    }
                }
                // The icon shows whether any vote option is currently set.
                if(votes == null || votes.size() == 0){
                    voteIcon.setImageResource(R.mipmap.publish_toupiao);
                }
                else{voteIcon.setImageResource(R.mipmap.publish_toupiao_finish);}
                break;
            default:
                break;
        }
    }

    /**
     * Joins the ids with commas and then drops the trailing comma, so ids 3 and 7 give "3,7,",
     * which becomes "3,7". The list must hold at least one receiver, because with none
     * substring(0, -1) throws.
     */
    private String joinReceiverIds(ArrayList<PublishReceiverModel> receivers) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < receivers.size(); i++) {
            builder.append(receivers.get(i).getId()).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through the dialog instead of closing the screen at once.
        exitDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback and drops a pending stopSensorTask, so it cannot run while the screen
        // is paused; onResume registers the sensor again.
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
        }
        sensorManager.unregisterListener(this);
        delayHandler.removeCallbacks(stopSensorTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a proximity sensor, values[0] is the measured distance.
        lightValue = event.values[0];
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
            // Compared with == against the maximum range, so true is passed only when the reading
            // is exactly the maximum.
            if (lightValue == lightSensor.getMaximumRange()) {
                VoicePlayer.current.play(true);
            } else {
                VoicePlayer.current.play(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Takes coordinates relative to the button; the comparisons are strict, so a point at x == 0
     * or x == width counts as outside.
     */
    boolean isInsideVoiceButton(float x, float y) {
        return (x > 0) && (x < voiceButton.getWidth())
                && (y > 0) && (y < voiceButton.getHeight());
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both labels, so the layout does not shift when
     * recording starts or stops.
     */
    void showRecording(boolean recording) {
        if (recording) {
            voiceMessage.setVisibility(View.VISIBLE);
            voiceMessage.setText("正在录音");
            voiceTime.setVisibility(View.VISIBLE);
        } else {
            voiceMessage.setVisibility(View.INVISIBLE);
            voiceTime.setVisibility(View.INVISIBLE);
        }
    }

    Map<Integer, String> indexMap = new HashMap<Integer, String>();

    /**
     * No key is sent for images, because uploadImages builds one key per photo after the token
     * arrives.
     */
    void requestImageToken() {
        String imgTokenUrl = String.format(upTokenUrlFormat, "image", "");
        CommonUtils.logMessage("imgTokenUrl = " + imgTokenUrl);
        http.getSigned(this, imgTokenUrl, new NoticePublishTokenCallback(this));
    }

    void requestAudioToken() {
        // Built before the token request because the token URL contains it and uploadAudio uploads
        // under the same key. With school code S at 9:05:07 and a random code of 4821, the key is
        // "S/" + the date + "/957-4821.amr", since the time fields are not zero-padded.
        audioKey = K12Application.getInstance().getSchool().getSchool_code()
                + "/" + dateFormat.format(new Date())
                + "/" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND)
                + "-" + randomCode()
                + ".amr";
        String audioTokenUrl = String.format(upTokenUrlFormat, "audio", audioKey);
        CommonUtils.logMessage("audioTokenUrl = " + audioTokenUrl);
        http.getSigned(this, audioTokenUrl, new NoticeUploadTokenCallback(this));
    }

    private String randomCode() {
        // Math.random() * 9000 + 1000 lies in [1000, 10000) and is rounded with no decimals; for
        // example, 0.25 gives 3250, and values from 9999.5 up round to "10000".
        return String.format("%.0f", (Math.random() * 9000 + 1000));
    }

    /**
     * Each photo is sampled, compressed and handed to its own UploadManager with the image token
     * and a callback that knows the photo's index i.
     */
    final void uploadImages() {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Bitmap bitmap = null;
            try {
                bitmap = CommonUtils.loadSampledBitmapFromPath(selectedPhotos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
                return;
            }
            byte[] bt = CommonUtils.compressBitmap(bitmap, 200.0F);
            UploadManager uploadRequest = CommonUtils.newUploadManager();
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            // Because the calendar time is fixed, keys made in the same moment differ only by
            // their random code.
            uploadRequest.put(bt, K12Application.getInstance().getSchool().getSchool_code()
                    + "/" + dateFormat.format(new Date())
                    + "/" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND)
                    + "-" + randomCode()
                    + ".jpg", imageToken, new NoticePublishQiniuCallback(this, i), uploadOptions);
        }
    }

    /**
     * Relies on audioKey and audioToken being set first, through requestAudioToken and its token
     * callback.
     */
    final void uploadAudio() {
        UploadManager uploadRequest = CommonUtils.newUploadManager();
        UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
        uploadRequest.put(audioPath, audioKey, audioToken, new NoticePublishUploadCallback(this), uploadOptions);
    }

    void submitNotice() {
        String noticePubUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/add.json";
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("user_id", userId);
        params.put("content", content);
        params.put("class_id", classIds);
        params.put("grade_id", gradeIds);
        params.put("school_id", schoolIds);
        // Vote fields are added only when options exist, and then is_anony is always "1";
        // joinVoteContents is safe here because votes is not empty.
        if(votes.size() == 0){
            isVote = "0";
        } else {
            isVote = "1";
            params.put("is_anony","1");
            params.put("vote_option",joinVoteContents());}
        params.put("is_vote", isVote);
        params.put("current_term", currentTerm);
        params.put("uploadedFileUrls", uploadedFileUrls);
        params.put("voice_addr", voiceAddr);
        // The header is added to the shared http client just before the post.
        http.addHeader("K12AV", "v3");
        http.postSigned(noticePubUrl, params, new NoticePublishSubmitCallback(this));
    }

    /**
     * Clears the upload results, the photo previews and the voice bar, and deletes the recorded
     * file at the recorder's path.
     */
    final void resetVoice() {
        uploadedFileUrls = "";
        voiceAddr = "";
        uploadedUrlList.clear();
        photoUris.clear();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        voiceBarLayout.setVisibility(View.GONE);
        audioPath = "";
        File file = new File(recorder.getVoiceFilePath());
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * Same joining as joinReceiverIds, using names for the receiver label; an empty list also
     * throws here.
     */
    private String joinReceiverNames(ArrayList<PublishReceiverModel> receivers) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < receivers.size(); i++) {
            builder.append(receivers.get(i).getName()).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    private ArrayList<PublishReceiverModel> receivers = new ArrayList<PublishReceiverModel>();
    private ArrayList<VoteSelectorModel> votes = new ArrayList<VoteSelectorModel>();
    @ViewById(R.id.receiver_tv)
    TextView receiverText;
    private String receiverType = "";
    /**
     * Stays empty until a receiver scope is picked, and the publish check refuses to send while it
     * is empty.
     */
    private String receiverLabel = "";

    /**
     * Called only when votes is not empty; joins each option's text with commas and drops the last
     * one.
     */
    private String joinVoteContents(){
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < votes.size(); i++){
            buffer.append(votes.get(i).getVoteContent()).append(",");
        }
        return buffer.toString().substring(0,buffer.length() - 1);
    }

    Handler delayHandler = new Handler();
    /**
     * Removed from delayHandler in onPause.
     */
    Runnable stopSensorTask = new NoticePublishTimerRunnable(this);

}
