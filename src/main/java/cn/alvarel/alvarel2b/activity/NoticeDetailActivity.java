/*
 * Shows one school notice for the logged-in teacher. initViews reads the notice id from the intent
 * and requests the detail JSON. onDetailLoaded parses the body with Gson into an InnerDetailModel,
 * and showDetail fills the header, content, attachments, voice bar and vote panel from it. The
 * parsed model and its file list stay in fields so that the attachment grid and the delete flow
 * can use them later. The vote panel shows either an option form or a result list, depending on
 * whether the teacher has already chosen an option. A proximity sensor listener is registered in
 * onResume and removed in onPause; while it is registered, each reading replays any clip that is
 * playing.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageAdapter;
import cn.alvarel.alvarel2b.adapter.VoteOptionsAdapter;
import cn.alvarel.alvarel2b.adapter.VoteShowAdapter;
import cn.alvarel.alvarel2b.http.VoicePlayer;
import cn.alvarel.alvarel2b.model.InnerDetailModel;
import cn.alvarel.alvarel2b.model.VoteOptions;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 校内通知详情
 */
@EActivity(R.layout.activity_notice_detail)
public class NoticeDetailActivity extends BaseActivity implements SensorEventListener {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_delete_btn)
    ImageButton deleteButton;
    @ViewById(R.id.xiaonei_vote_root)
    FrameLayout voteRoot;
    @ViewById(R.id.notice_detail_avator)
    RoundedImageView avatarView;
    @ViewById(R.id.notice_detail_name)
    TextView publisherView;
    @ViewById(R.id.notice_detail_readnum)
    TextView readNumView;
    @ViewById(R.id.notice_detail_content)
    TextView contentView;
    @ViewById(R.id.notice_detail_gridview)
    ScrollLessGridView gridView;
    @ViewById(R.id.notice_detail_date)
    TextView dateView;
    @ViewById(R.id.notice_detail_class)
    TextView classView;
    @ViewById(R.id.xiaonei_vote_operate) LinearLayout voteOperateLayout;
    @ViewById(R.id.xiaonei_vote_showdata) LinearLayout voteShowLayout;
    MyCustomDialog deleteDialog;
    private Intent intent;
    private String ownerId;
    private InnerDetailModel detail;
    /**
     * Attachment URLs from the last loaded detail; the photo pager also receives the whole list so
     * it can page through every attachment.
     */
    private ArrayList<String> files;
    /**
     * Latest raw proximity reading; onSensorChanged compares it against the sensor's maximum
     * range.
     */
    float lightValue;
    @ViewById(R.id.notice_detail_viocebar)
    ImageView voiceBarView;
    @ViewById(R.id.notice_detail_voice)
    RelativeLayout voiceLayout;

    /**
     * Format template: loadDetail puts the notice id into %1$s and the teacher id into %2$s. Both
     * URLs start with the value of getSessionId().
     */
    String detailUrl = K12Application.getInstance().getSessionId() + "/noticet/api/noticet/detail.json?nt_id=%1$s&teacher_id=%2$s";
    String deleteUrl = K12Application.getInstance().getSessionId() + "/noticet/api/noticet/delete.json";
    String noticeId;
    /**
     * Read once when the activity object is constructed, so login info with user_info must already
     * exist. The value is both a request parameter and the owner check in showDetail.
     */
    String teacherId = K12Application.getInstance().getLoginInfo()
            .getUser_info().getTeacher_id();
    /**
     * Set in initViews, which runs during onCreate, so onResume and onPause find it non-null.
     */
    SensorManager sensorManager = null;
    Sensor proximitySensor = null;

    /**
     * Marks every option whose id equals myOptionId as checked, then gives the list to the result
     * adapter with the total vote count. For example, ids 3, 5, 7 with myOptionId 5 check only the
     * second option. The list objects passed in are changed in place.
     */
    private void bindVoteOptions(ScrollLessListView listView, ArrayList<VoteOptions> data, int myOptionId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOption_id() == myOptionId) {
                data.get(i).setIsChecked(true);
            }
        }
        listView.setAdapter(new VoteShowAdapter(this, data, detail.getStatistics_count()));
    }

    /**
     * Fills the voting form. The item click listener shares the adapter and the option list so a
     * selection can be shown, and the commit button listener gets the same list.
     */
    private void showVote(ArrayList<VoteOptions> options, String date, String classesDesc) {
        ScrollLessListView listView = (ScrollLessListView) findViewById(R.id.xiaonei_vote_listview);
        TextView dateView = (TextView) findViewById(R.id.xiaonei_vote_date);
        TextView classesView = (TextView) findViewById(R.id.xiaonei_vote_class);
        Button btn = (Button) findViewById(R.id.xiapnei_vote_commit);
        dateView.setText(date);
        classesView.setText(classesDesc);
        VoteOptionsAdapter adapter = new VoteOptionsAdapter(this, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeDetailVoteItemClickListener(this, options, adapter));
        btn.setOnClickListener(new NoticeDetailVoteClickListener(this, options));
    }

    /**
     * Result counterpart of showVote; it writes into the views of the result layout instead of the
     * form.
     */
    private void showVoteResult(ArrayList<VoteOptions> options, String date, String classesDesc, int myOptionId) {
        ScrollLessListView listView = (ScrollLessListView) findViewById(R.id.xiaonei_vote_show_listview);
        TextView dateView = (TextView) findViewById(R.id.xiaonei_vote_show_date);
        TextView classesView = (TextView) findViewById(R.id.xiaonei_vote_show_class);
        dateView.setText(date);
        classesView.setText(classesDesc);
        bindVoteOptions(listView, options, myOptionId);
    }

    @AfterViews
    void initViews() {
        intent = getIntent();
        // If the caller put no "noticeId" extra this is null, and String.format then writes "null"
        // into the URL.
        noticeId = intent.getStringExtra("noticeId");
        titleView.setText(R.string.school_inner_notice);
        loadDetail(false);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a proximity sensor.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    void loadDetail(boolean isRefresh) {

        // A refresh skips the progress dialog; only the first load shows it.
        if (!isRefresh) {
            showProgressDialog("", getResources().getString(R.string.loading));
        }
        String getUrl = String.format(detailUrl, noticeId, teacherId);
        // The signed GET response goes to NoticeDetailResponseHandler, which is given this
        // activity.
        http.getSigned(this, getUrl, new NoticeDetailResponseHandler(this));
    }

    void onDetailLoaded(byte[] bytes) {

        try{

            // A null body shows the generic error toast and leaves the views untouched.
            if (bytes != null) {
                String result = new String(bytes);

                GsonBuilder gsonBuilder = new GsonBuilder();
                // Only model fields marked @Expose are read from the JSON; all other fields keep
                // their defaults.
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();

                detail = gson.fromJson(result, InnerDetailModel.class);
                showDetail(detail);
            } else {

                Toast.makeText(this, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){

            // A malformed body is only printed as a stack trace: no toast appears and the views
            // keep their previous state.
            e.printStackTrace();
        }
    }

    @UiThread
    void showDetail(InnerDetailModel detail) {

        // Kept in a field; here only the owner check below uses it.
        ownerId = detail.getTeacher_id();
        // An empty avatar string falls back to a letter avatar built from the publisher name and
        // sex. A null avatar goes to the image loader branch instead.
        if("".equals(detail.getAvatar())) {
            String sex = detail.getSex();
            Drawable drawAble = CommonUtils.createLetterAvatar(this, detail.getPublisher(), sex);
            avatarView.setOriginImageDrawable(drawAble);
        } else {
            imageLoader.displayImage(detail.getAvatar(), avatarView);
        }
        // The delete button is visible and clickable only when the logged-in teacher published
        // this notice.
        if(teacherId.equals(ownerId)) {

            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setClickable(true);
        } else {

            deleteButton.setVisibility(View.GONE);
            deleteButton.setClickable(false);
        }
        this.publisherView.setText(detail.getPublisher());
        // Shown as read/total; for example, 12 read out of 40 gives "12/40".
        readNumView.setText(detail.getFeedback().getRead() + "/" + detail.getFeedback().getTotal());
        contentView.setText(detail.getContent());
        dateView.setText(detail.getDate());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < detail.getReceiver().size(); i++) {
            stringBuilder.append(detail.getReceiver().get(i))
                    .append("·"); // 将每一个数据加入容器
        }
        // Drops the trailing separator from the receiver list, e.g. "A·B·" becomes "A·B". An empty
        // receiver list leaves the text empty.
        classView.setText(stringBuilder.length() == 0 ? "" : stringBuilder.substring(0,
                stringBuilder.length() - 1));

        files = detail.getFiles();
        gridView.setAdapter(new ImageAdapter(this, files));
        // This only ever makes the voice row visible, never hides it. The click listener below is
        // attached even when the voice address is empty.
        if(!TextUtils.isEmpty(detail.getVoice_addr())) {
            voiceLayout.setVisibility(View.VISIBLE);
        }
        // The clip URL is the audio domain from login info followed by the notice's voice address.
        voiceBarView.setOnClickListener(new VoicePlayer(voiceBarView, this,
                K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_AUDIO()
                        + detail.getVoice_addr(), true));

        showVoteSection(detail);
    }

    private void showVoteSection(InnerDetailModel detail) {

        // Unlike the classView text, this joined receiver list keeps its trailing separator, e.g.
        // "A·B·".
        StringBuilder classes = new StringBuilder();
        for (int i = 0; i < detail.getReceiver().size(); i++) {

            classes.append(detail.getReceiver().get(i))
                    .append("·");
        }

        // The vote panel appears only for vote notices with at least one option. A null or empty
        // option list shows the plain date and class rows instead.
        if (detail.getIs_vote() == 1 && detail.getOptions() != null
                && detail.getOptions().size() > 0) {

            voteRoot.setVisibility(View.VISIBLE);

            // 0 means no option has been chosen yet, so the form is shown. Any other value is the
            // chosen option id, which marks the result list.
            int my_option = detail.getMy_option();
            if (my_option == 0) {
                // 投票
                voteOperateLayout.setVisibility(View.VISIBLE);
                voteShowLayout.setVisibility(View.GONE);
                showVote(detail.getOptions(), detail.getDate(), classes.toString());
            } else {
                // 展示投票结果
                voteShowLayout.setVisibility(View.VISIBLE);
                voteOperateLayout.setVisibility(View.GONE);
                showVoteResult(detail.getOptions(), detail.getDate(), classes.toString(), my_option);
            }

            // The vote panel has its own date and receiver rows, so the main ones are hidden while
            // it is shown.
            dateView.setVisibility(View.GONE);
            classView.setVisibility(View.GONE);
        } else {

            dateView.setVisibility(View.VISIBLE);
            classView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves both views; the switch tells them apart by id.
     */
    @Click({R.id.unread_layout, R.id.topbar_delete_btn})
    void onViewClick(View v) {
        switch (v.getId()) {
        case R.id.unread_layout:
            // Opens the unread list for this notice and passes it the same id.
            SchoolUnreadActivity_.builder(this).extra("noticeId", noticeId).start();
            break;
        case R.id.topbar_delete_btn:
            // Each click builds a new dialog. Its listener, which is given this activity, is set
            // after show().
            deleteDialog = new MyCustomDialog(this, "确认要删除吗?");
            deleteDialog.show();
            deleteDialog.setListener(new NoticeDetailDialogListener(this));
            break;
        default:
            break;
        }
    }

    /**
     * Posts the notice id and teacher id as form parameters to the signed delete endpoint;
     * NoticeDetailDeleteCallback receives the outcome.
     */
    void requestDelete() {

        RequestParams rp = new RequestParams();
        rp.put("nt_id", noticeId);
        rp.put("teacher_id", teacherId);
        http.postSigned(deleteUrl, rp, new NoticeDetailDeleteCallback(this));
    }

    @ItemClick(R.id.notice_detail_gridview)
    void onAttachmentClick(int position) {

        // The pager gets the whole attachment list plus the tapped index, so it opens at that
        // image.
        PhotoPagerActivity_.intentBuilder(this).extra("files", files).extra("position", position).start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stops a clip in progress so audio does not go on after the screen leaves the foreground.
        // Unregistering stops sensor callbacks until onResume.
        if(VoicePlayer.playing) {
            VoicePlayer.current.stop();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Registers for proximity updates at the normal rate on every resume, matching the
        // unregister in onPause.
        sensorManager.registerListener(this, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // For a proximity sensor, values[0] is the distance reading.
        lightValue = event.values[0];
        if(VoicePlayer.playing) {
            VoicePlayer.current.stop();
            // A reading equal to the maximum range means nothing is near on binary proximity
            // sensors. The clip is stopped and played again with play(true) in that case,
            // otherwise with play(false).
            if(lightValue == proximitySensor.getMaximumRange()) {
                VoicePlayer.current.play(true);
            } else {
                VoicePlayer.current.play(false);
            }
        }
    }
}
