/*
 * Records a pen lesson. Strokes from a connected BLE pen are drawn on a canvas and stored as timed
 * commands while an MP3 recorder captures sound. On save, the audio, a PNG of the canvas and a
 * JSON dump of the commands go into one folder, whose paths are passed to
 * WeiKe_StartPublishActivity. onCreate finds the shared BLE service, polling for it if needed, and
 * either reuses its connected device or opens the pen search screen. onDeviceConnected sizes the
 * canvas to the pen's scene. Times are kept in seconds of recording time with pauses left out.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.http.StoragePaths;
import cn.alvarel.alvarel2b.popup.ColorPopup;
import cn.alvarel.alvarel2b.popup.WeightPopup;
import cn.alvarel.alvarel2b.utils.FileUtils;
import cn.alvarel.alvarel2b.utils.ScreenUtils;
import cn.alvarel.alvarel2b.utils.TimeUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

import com.google.gson.Gson;
import com.alvarel.blecore.listener.ConnectStateListener;
import com.alvarel.blecore.listener.PenEventListener;
import com.alvarel.blecore.model.CanvasLayout;
import com.alvarel.blecore.model.CommandDetail;
import com.alvarel.blecore.model.CommandItem;
import com.alvarel.blecore.model.DeviceObject;
import com.alvarel.blecore.model.PencilOrderItem;
import com.alvarel.blecore.model.VideoData;
import com.alvarel.blecore.services.BLECoreService;
import com.alvarel.blecore.symbol.ConnectState;
import com.alvarel.blecore.symbol.SceneType;
import com.alvarel.blecore.views.MultipleCanvasView;
import com.alvarel.blecore.views.PainterCursorView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;

@EActivity
public class BLECoreVideoRecordActivity extends BaseActivity {

    ImageView penSetButton;

    private ImageView colorSetButton;

    private ImageView recordSetButton;

    private ImageView weightSetButton;

    private ImageView recordSaveButton;

    /**
     * Read from the launch extras and passed on unchanged to the publish screen.
     */
    private String topicId;

    MyCustomDialog exitDialog;

    private ColorPopup colorPicker;

    private WeightPopup weightPicker;

    /**
     * Holds the strokes of the current recording. startRecording replaces the list, and each
     * stroke's mid is its 1-based position in the list.
     */
    private ArrayList<CommandItem> commands;

    private ArrayList<PencilOrderItem> penOrders;

    DeviceObject device;

    BLECoreService bleService;

    CommandItem currentCommand;

    private CommandDetail currentDetail;

    private VideoData videoData;

    private Handler handler;

    /**
     * Counts the polls for the BLE service in bindBleService, with a cap of 10.
     */
    private int connectRetries = 0;

    /**
     * Canvas size from CanvasLayout in onDeviceConnected. It is written into VideoData along with
     * the strokes.
     */
    private int screenWidth;

    private int screenHeight;

    private int penColor = Color.BLACK;

    /**
     * The icon mapping in applyPenWeight knows 3, 5 and 8, shown as small, medium and large.
     */
    private int penWeight = 3;

    private boolean recording = false;

    // true while the recording is running, false while it is paused
    boolean running =false;

    /**
     * Set at the start of saveRecording so that the onDestroy caused by finish does not delete the
     * folder being saved.
     */
    private boolean saving = false;

    /**
     * elapsedMillis holds recording time from finished segments, and recordStartTime marks the
     * start of the running segment. Example: run 4000 ms and pause, so elapsed is 4000; resume at
     * clock 10000; a point at clock 12500 gets time (4000+12500-10000)/1000 = 6.5 s.
     */
    long elapsedMillis = 0L;
    long recordStartTime;

    private Chronometer timer;

    private com.czt.mp3recorder.MP3Recorder mp3Recorder;

    private String folderPath;
    private String mp3Path;
    private String txtPath;
    private String imagePath;

    private FrameLayout canvasContainer;

    private View.OnClickListener clickListener = new ToolbarClickListener(this);

    MultipleCanvasView canvasView;

    PainterCursorView cursorView;

    private PenEventListener serviceListener = new PenDataListener(this);

    private ConnectStateListener connectCallback = new PenConnectStateListener(this);

    /**
     * Last stored point. It starts at 0,0 and is not reset between strokes or recordings.
     */
    private float lastX = 0;
    private float lastY = 0;
    boolean penDown = false;

    private void readTopicId(){
        // The launch intent must carry extras, or getExtras returns null and this call throws. A
        // missing topicId key leaves the field null.
        topicId = getIntent().getExtras().getString("topicId");
    }

    private void initViews(){
        timer = (Chronometer) findViewById(R.id.mTV_VideoTime);
        timer.setText("00:00:00");
        timer.setOnChronometerTickListener(new VideoTimeTickListener(this));

        penSetButton = (ImageView) findViewById(R.id.mIV_Pen_Set);
        penSetButton.setOnClickListener(clickListener);

        colorSetButton = (ImageView) findViewById(R.id.mIV_Color_Set);
        colorSetButton.setOnClickListener(clickListener);

        recordSetButton = (ImageView) findViewById(R.id.mIV_Rec_Set);
        recordSetButton.setOnClickListener(clickListener);

        weightSetButton = (ImageView) findViewById(R.id.mIV_Weight_Set);
        weightSetButton.setOnClickListener(clickListener);

        recordSaveButton = (ImageView) findViewById(R.id.mIV_Record_Save);
        recordSaveButton.setOnClickListener(clickListener);

        exitDialog = new MyCustomDialog(this, "您确定要关闭录制界面吗？");
        exitDialog.setListener(new RecordDialogCallbackImpl(this));
    }

    final void showColorPicker() {
        // The color, weight and record actions all refuse with a toast until device is set, either
        // from the service or from the search screen's result.
        if(device == null){
            showToast(getString(R.string.video_record_disable), Toast.LENGTH_SHORT);
        }else{
            // The color popup is built once and reused. The weight popup below is built anew on
            // every call.
            if (colorPicker == null) {
                colorPicker = new ColorPopup(this, colorSetButton);
            }

            colorPicker.show();
        }
    }

    final void showWeightPicker() {
        if(device == null){
            showToast(getString(R.string.video_record_disable), Toast.LENGTH_SHORT);
        }else{
            weightPicker = new WeightPopup(this, weightSetButton);
            weightPicker.show();
        }
    }

    private void applyPenColor(){
        canvasView.setPenColor(penColor);
        // The canvas takes any color, but only black, blue and red change the button icon; other
        // values leave the old icon showing.
        switch (penColor) {
            case Color.BLACK:
                colorSetButton.setImageResource(R.mipmap.rec_btn_color_black);
                break;
            case Color.BLUE:
                colorSetButton.setImageResource(R.mipmap.rec_btn_color_blue);
                break;
            case Color.RED:
                colorSetButton.setImageResource(R.mipmap.rec_btn_color_red);
                break;
            default:
                break;
        }
    }

    private void applyPenWeight(){
        canvasView.setPenWeight(penWeight);

        // As with color, the canvas takes any weight, but only 3, 5 and 8 change the icon.
        switch (penWeight) {
            case 3:
                weightSetButton.setImageResource(R.mipmap.rec_btn_writing_s);
                break;
            case 5:
                weightSetButton.setImageResource(R.mipmap.rec_btn_writing_m);
                break;
            case 8:
                weightSetButton.setImageResource(R.mipmap.rec_btn_writing_l);
                break;
            default:
                break;
        }
    }

    /**
     * A running recording is paused and a paused one is resumed.
     */
    final void toggleRecording() {
        if(device == null){
            showToast(getString(R.string.video_record_disable), Toast.LENGTH_SHORT);
        }else{
            // Three states. If not recording, start. If recording and running, pause. If recording
            // and paused, resume.
            if (recording) {
                if(running){
                    pauseRecording();
                    recordSetButton.setImageResource(R.mipmap.rec_btn_record);
                }else{
                    resumeRecording();
                    recordSetButton.setImageResource(R.mipmap.rec_btn_recording);
                }
            } else {
                startRecording();
                // startRecording resets recording when the folder or the recorder fails, so the
                // icon changes only on success.
                if (recording) {
                    recordSetButton.setImageResource(R.mipmap.rec_btn_recording);
                }
            }
        }
    }

    private void startRecording() {
        commands = new ArrayList<CommandItem>();
        recording = true;
        running = true;
        canvasView.clear();
        recordStartTime = TimeUtils.currentTimeMillis();
        // The folder and all three files are named after the start time in ms. For example, start
        // 1234 gives videoDir + "1234/", holding 1234.mp3, 1234.txt and 1234.png.
        folderPath = StoragePaths.videoDir + String.valueOf(recordStartTime) + File.separator;
        if(FileUtils.ensureParentDir(folderPath)){
            mp3Path = folderPath + String.valueOf(recordStartTime) + ".mp3";
            txtPath = folderPath + String.valueOf(recordStartTime) + ".txt";
            imagePath = folderPath + String.valueOf(recordStartTime) + ".png";
        } else {
            // Both flags are rolled back, so toggleRecording treats this as never started.
            recording = false;
            running = false;
            showToast("录制文件夹创建失败", Toast.LENGTH_SHORT);
            return;
        }
        // A recorder failure abandons the recording and tells the user.
        mp3Recorder = new com.czt.mp3recorder.MP3Recorder(new File(mp3Path));

        try {
            mp3Recorder.start();
        }catch (Exception e){
            e.printStackTrace();
            // discardRecording stops the recorder and deletes the folder just made, so nothing
            // half-made is left.
            discardRecording();
            showToast("录音启动失败", Toast.LENGTH_SHORT);
            return;
        }
        timer.start();
        showToast(getString(R.string.video_record_start), Toast.LENGTH_SHORT);
    }

    private void resumeRecording(){
        running = true;
        // Only the new segment's start is reset. elapsedMillis keeps the time from earlier
        // segments.
        recordStartTime = TimeUtils.currentTimeMillis();
        timer.start();

        try {
            mp3Recorder.resume();
        }catch (Exception e){
            e.printStackTrace();
        }
        showToast(getString(R.string.video_record_start), Toast.LENGTH_SHORT);
    }

    private void pauseRecording(){
        running = false;
        // Adds the segment that just ended. Example: elapsed 4000, segment started at 10000,
        // paused at 13000, so elapsed becomes 13000+4000-10000 = 7000.
        elapsedMillis = TimeUtils.currentTimeMillis() + elapsedMillis - recordStartTime;
        timer.stop();

        try {
            mp3Recorder.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
        showToast(getString(R.string.video_record_pause), Toast.LENGTH_SHORT);
    }

    void startCommand(long captureTime){
        currentCommand = new CommandItem();
        currentDetail = new CommandDetail();
        // Uses the same recording-time formula as pauseRecording, divided into seconds. Each call
        // starts a fresh point list, so startCommand must run before addPencilPoint for every
        // stroke.
        currentCommand.setStartTime((elapsedMillis + captureTime - recordStartTime) / 1000f);
        penOrders = new ArrayList<PencilOrderItem>();
    }

    void addPencilPoint(long captureTime, int x, int y){
        PencilOrderItem penOrder = new PencilOrderItem();
        double currentTime = (elapsedMillis + captureTime - recordStartTime) / 1000f;
        // Only keep points that moved more than one unit from the last stored one
        boolean moved = Math.abs(lastX - x) > 1 || Math.abs(lastY - y) > 1;
        if(moved){
            penOrder.setTime(currentTime);
            penOrder.setDx((short) 0);
            penOrder.setDy((short) 0);
            penOrder.setX((short) x);
            penOrder.setY((short) y);
            penOrders.add(penOrder);
            lastX = x;
            lastY = y;
        }
    }

    void endCommand(long captureTime){
        currentDetail.setData(penOrders);
        currentDetail.setThickness(penWeight);
        currentDetail.setRubber(false);
        currentDetail.setLineStyle(0);
        // mid is the stroke's 1-based position. It uses commands.size() before the add, so the
        // first stroke gets 1. commands must already exist, which means a recording has started.
        currentDetail.setMid(commands.size() + 1);
        currentDetail.setColor(String.valueOf(penColor));
        currentCommand.setDetail(currentDetail);
        currentCommand.setMid(commands.size() + 1);
        currentCommand.setEndTime((elapsedMillis + captureTime - recordStartTime) / 1000f);
        currentCommand.setOrder("Pencil");
        commands.add(currentCommand);
        // Clearing these forces the next stroke to go through startCommand again before points or
        // an end can be added.
        currentCommand = null;
        currentDetail = null;
        penOrders = null;
    }

    final void saveRecording(){
        if(!recording){
            showToast(getString(R.string.video_record_never_start), Toast.LENGTH_SHORT);
        }else{
            // Both flags change before any file work, so pen strokes and toggles see the recording
            // as over.
            saving = true;
            recording = false;
            // When paused, elapsedMillis already includes the last segment. Only a running segment
            // still needs adding.
            if(running){
                elapsedMillis = TimeUtils.currentTimeMillis() + elapsedMillis - recordStartTime;
                timer.stop();
            }
            running = false;
            showLoading(getString(R.string.video_record_save_waiting));

            videoData = new VideoData();
            videoData.setScreenWidth(screenWidth);
            videoData.setScreenHeight(screenHeight);
            videoData.setCommands(commands);
            videoData.setRecordTimeMillis(elapsedMillis);
            // saved becomes true only when the recorder stop, the PNG and the JSON write all
            // succeed. The finally block reports the outcome either way.
            boolean saved = false;
            try {
                mp3Recorder.stop();
                canvasView.saveImage(imagePath);
                Gson gson = new Gson();
                String content = gson.toJson(videoData);
                FileUtils.writeText(txtPath, content);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                onSaveResult(saved);
            }
        }
    }

    private void discardRecording(){
        recording = false;
        running = false;
        videoData = null;
        try {
            mp3Recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures while deleting are ignored, so discarding never throws.
        try {
            FileUtils.deleteRecursively(folderPath);
        } catch (Exception e) {
        }
    }

    private void onSaveResult(boolean success){
        if(success){
            Bundle bundle = new Bundle();
            // The publish screen receives type 100, the folder and the three file paths, the
            // recorded time in ms, and topicId.
            bundle.putInt("type", 100);
            bundle.putString("VIDEO_RECORD_FILE_FOLDER_PATH", folderPath);
            bundle.putString("VIDEO_RECORD_FILE_MP3_PATH", mp3Path);
            bundle.putString("VIDEO_RECORD_FILE_TXT_PATH", txtPath);
            bundle.putString("VIDEO_RECORD_FILE_IMAGE_PATH", imagePath);
            bundle.putLong("VIDEO_RECORD_TIME", elapsedMillis);
            bundle.putString("topicId", topicId);
            launchWithExtras(WeiKe_StartPublishActivity.class, bundle);
            // finish leads to onDestroy, which skips discarding because saving is true.
            dismissDialog();
            finish();
        }else{
            showToast(getString(R.string.video_record_save_error), Toast.LENGTH_SHORT);
        }
    }

    final void onDeviceConnected(){
        dismissDialog();
        penSetButton.setImageResource(R.mipmap.rec_btn_pen_linking);
        recordSetButton.setImageResource(R.mipmap.rec_btn_record);
        // The scene type is set before the scene width and height are read from the service below.
        bleService.setSceneType(SceneType.A4);

        CanvasLayout canvasLayout = new CanvasLayout();

        int displayWidth = ScreenUtils.getScreenWidth(this);
        int displayHeight = ScreenUtils.getScreenHeight(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

        canvasLayout.screenWidth = displayWidth;
        // The status bar height is taken from the available height. compute then fills in the
        // canvas width, height and margins used below.
        canvasLayout.screenHeight = displayHeight - statusBarHeight;
        canvasLayout.sceneWidth = bleService.getSceneWidth();
        canvasLayout.sceneHeight = bleService.getSceneHeight();
        canvasLayout.compute();

        screenWidth = canvasLayout.width;
        screenHeight = canvasLayout.height;

        FrameLayout.LayoutParams canvasParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        canvasParams.setMargins(canvasLayout.marginLeft, canvasLayout.marginTop, 0, 0);

        canvasContainer.setLayoutParams(canvasParams);
        canvasView.setPenModel(MultipleCanvasView.PenModel.Pen);
        // The canvas keeps its current size when the computed size is zero or negative.
        if(screenWidth > 0 && screenHeight > 0){
            canvasView.setSize(screenWidth, screenHeight);
        }
    }

    private void connectDevice(){
        if(bleService != null){
            ConnectState state = bleService.connect(connectCallback, device.address);
            // Any state other than CONNECTING is shown as a failure in the loading dialog.
            if(state != ConnectState.CONNECTING){
                showLoading(getString(R.string.ble_core_service_device_connect_failure));
            }else{
                showLoading(getString(R.string.ble_core_service_device_connecting));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is taken as a pen choice, whatever the request code. A cancelled search
        // leaves device null, so the tool buttons keep refusing.
        if (Activity.RESULT_OK == resultCode) {
            device = (DeviceObject) data.getSerializableExtra("CONNECTED_DEVICE");
            if(device != null){
                connectDevice();
            }else{
                showLoading(getString(R.string.ble_core_service_device_unavailable));
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ble_core_activity_video_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        readTopicId();
        handler = new Handler();
        initViews();

        canvasContainer = (FrameLayout) findViewById(R.id.mFL_PainterContainer);
        canvasView = (MultipleCanvasView) findViewById(R.id.mPenCanvasView);
        cursorView = new PainterCursorView(this);

        canvasContainer.addView(cursorView);
        bleService = (BLECoreService) K12Application.getInstance().getBleService();
        // If there is no service yet, the application starts one and bindBleService polls until it
        // appears.
        if(bleService == null){
            showLoading(getString(R.string.ble_core_service_start));
            K12Application.getInstance().startBleService();
            bindBleService();
        }else{
            device = bleService.getConnectedDevice();
            if(device == null){
                // Request code 1. The chosen device comes back through onActivityResult.
                BLECorePenSearchActivity_.intent(this).startForResult(1);
            }else{
                showToast(getString(R.string.ble_core_service_device_connected), Toast.LENGTH_SHORT);
                onDeviceConnected();
            }
        }

        // Registration makes onEvent receive the color and weight BundleEvents, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    final void bindBleService(){
        bleService = (BLECoreService) K12Application.getInstance().getBleService();
        if(bleService != null){
            dismissDialog();
            handler.postDelayed(new EmptyRunnable(this), 500);
        }else{
            // Up to 10 polls of VideoRecordTaskRunnable, one second apart, run before the bind
            // error is shown.
            if(connectRetries < 10){
                connectRetries++;
                Runnable taskRunnable = new VideoRecordTaskRunnable(this);
                handler.postDelayed(taskRunnable, 1000);
            }else{
                showLoading(getString(R.string.ble_core_service_bind_error));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A recording that is running or paused and is not being saved is discarded, which deletes
        // its folder.
        if(recording && !saving){
            discardRecording();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(BundleEvent event){
        Bundle bundle = event.extras;
        switch (event.code) {
            // Code 20002 carries a color and 20003 a weight. Every other code is ignored.
            case 20002:
                penColor = bundle.getInt("VIDEO_RECORD_COLOR_VALUE");
                applyPenColor();
                break;
            case 20003:
                penWeight = bundle.getInt("VIDEO_RECORD_WEIGHT_VALUE");
                applyPenWeight();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(){
        if(bleService != null){
            // Pen events are detached while the screen is paused and attached again in onResume.
            bleService.setPenEventListener((PenEventListener)null);
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(bleService != null){
            bleService.setPenEventListener(serviceListener);
        }
    }

}
