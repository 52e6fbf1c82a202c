/*
 * Shows one home notice with its comments, votes, attachments and voice clip. On view setup it
 * reads the notice id from the launching intent, shows a loading dialog and requests the detail.
 * parseDetail turns the response bytes into a HomeDetailModel with Gson and hands it to
 * showDetail, which works out ownership, starts the comment request and fills the views. Comments
 * take the same path through parseComments and showComments, which append to the shared comments
 * list the adapter displays. Deleting, switching comments on or off, per-comment show/hide and
 * sending each post signed parameters to their own endpoint, with a handler object taking the
 * result.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.CommentListAdapter;
import cn.alvarel.alvarel2b.adapter.ImageAdapter;
import cn.alvarel.alvarel2b.adapter.VoteShowAdapter;
import cn.alvarel.alvarel2b.http.VoicePlayer;
import cn.alvarel.alvarel2b.model.HomeDetailModel;
import cn.alvarel.alvarel2b.model.NoticeCommentModel;
import cn.alvarel.alvarel2b.model.ReceiverModel;
import cn.alvarel.alvarel2b.model.VoteOptions;
import cn.alvarel.alvarel2b.reponse.NoticeCommentResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;
import cn.alvarel.alvarel2b.widget.SlideSwitch;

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

@EActivity(R.layout.activity_home_notice_detail)
public class HomeDetailActivity extends BaseActivity implements SensorEventListener {

    @ViewById(R.id.topbar_title)
    TextView topbarTitle;
    @ViewById(R.id.topbar_delete_btn)
    ImageButton topbarDeleteButton;
    @ViewById(R.id.home_notice_comment_listview)
    ListView commentListView;

    @ViewById(R.id.notice_detail_avator)
    RoundedImageView avatarView;            // 头像
    @ViewById(R.id.notice_detail_name)
    TextView nameView;                      // 发布者
    @ViewById(R.id.notice_detail_readnum)
    TextView readNumView;                   // 阅读人数
    @ViewById(R.id.notice_detail_content)
    TextView contentView;                   // 内容
    @ViewById(R.id.notice_detail_gridview)
    ScrollLessGridView attachmentGrid;      // 图片/附件
    @ViewById(R.id.notice_detail_date)
    TextView dateView;                      // 发布日期
    @ViewById(R.id.notice_detail_class)
    TextView classView;                     // 班级

    @ViewById(R.id.notice_detail_viocebar)
    ImageView voiceBarView;                 // 声音播放条
    @ViewById(R.id.notice_detail_voice)
    RelativeLayout voiceLayout;             // 声音播放区域

    @ViewById(R.id.comment_text)
    TextView commentTextView;               // 开启/关闭评论 文字
    @ViewById(R.id.comment_switch)
    SlideSwitch commentSwitch;              //  评论开关
    @ViewById(R.id.comment_count_tv)
    TextView commentCountView;              // 评论数
    @ViewById(R.id.comment_enable_layout)
    RelativeLayout commentEnableLayout;     // 评论开关布局

    @ViewById(R.id.comment_input)
    EditText commentInput;                  // 评论输入框
    @ViewById(R.id.comment_send_btn)
    Button sendButton;                      // 发送按钮

    @ViewById(R.id.edit_layout)
    LinearLayout editLayout;                // 输入控件布局

    @ViewById(R.id.jiaoxiao_vote_showdata)
    LinearLayout voteShowLayout;

    /**
     * Each endpoint is prefixed with getSessionId() once, when the activity object is constructed,
     * so a later change to that value does not reach an already created screen.
     */
    String detailUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/detail.json?";
    String deleteUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/delete.json";
    /**
     * %1$s is filled with the notice id in loadComments; for example, id 42 gives
     * ".../show_all_comment.json?notice_id=42".
     */
    String allCommentsUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/show_all_comment.json?notice_id=%1$s";
    String changeIsShowUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/change_isshow.json";
    String changeCommentEnableUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/change_comment_enable.json";
    String addCommentUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/add_comment.json";

    private Intent intent;
    private String noticeId;
    /**
     * Read during construction like teacherId below, so login info with user info must already
     * exist when the activity is created, or construction fails with a NullPointerException.
     */
    private String currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
    private String publisherTeacherId;
    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();

    private ArrayList<String> files;        // 图片/附件list

    /**
     * Stays false until showDetail compares the publisher with the current teacher; it drives the
     * delete button, the comment-switch layout and the adapter's owner mode.
     */
    private boolean isOwner;

    /* 主题详情model */
    private HomeDetailModel detailModel;

    /* 通知receiver信息 */
    private ReceiverModel receiver;

    /* 通知详情删除对话框 */
    MyCustomDialog deleteDialog;

    /* 评论列表adapter */
    CommentListAdapter commentAdapter;

    MyCustomDialog progressDialog2;

    /**
     * Marks every option whose id equals myoption as checked, so a myoption that matches nothing
     * leaves all options unchecked. The adapter also reads detailModel, which parseDetail assigns
     * before showDetail runs.
     */
    private void bindVoteOptions(final ScrollLessListView listView, final ArrayList<VoteOptions> options, int myoption) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getOption_id() == myoption) {
                options.get(i).setIsChecked(true);
            }
        }

        VoteShowAdapter adapter = new VoteShowAdapter(HomeDetailActivity.this, options, detailModel.getStatistics_count());
        listView.setAdapter(adapter);
    }

    private void showVote(ArrayList<VoteOptions> items, String date, String className, int myoption) {
        // These views sit inside the vote layout and are looked up on each call, not injected.
        ScrollLessListView listView = (ScrollLessListView) findViewById(R.id.xiaonei_vote_show_listview);
        final TextView tvDate = (TextView) findViewById(R.id.xiaonei_vote_show_date);
        final TextView tvClassName = (TextView) findViewById(R.id.xiaonei_vote_show_class);

        tvDate.setText(date);
        tvClassName.setText(className);
        bindVoteOptions(listView, items, myoption);
    }

    /**
     * 切换评论显示或隐藏
     */
    void toggleShow(int position) {
        RequestParams params = new RequestParams();
        // position indexes the shared comments list, so it must be within that list's current
        // size.
        params.put("feedback_id", comments.get(position).getFeedback_id());

        String isShow = comments.get(position).getIsshow();
        // The request asks for the opposite state: "0" sends "1", and any other value, null
        // included, sends "0". The handler is given the old value and the position.
        if ("0".equals(isShow)) {
            params.put("isshow", "1");
        } else {
            params.put("isshow", "0");
        }

        http.postSigned(changeIsShowUrl, params, new NoticeCommentSwitchHandler(this, isShow, position));
    }

    private void updateVoteVisibility(HomeDetailModel detailModel) {
        /* 如果有投票 */
        if (detailModel.getIs_vote() == 1 && detailModel.getOptions() != null && detailModel.getOptions().size() > 0) {
            int my_option = detailModel.getMy_option();
            /* show vote and hide date and class name */
            voteShowLayout.setVisibility(View.VISIBLE);
            // receiver is assigned in showDetail before this method is called from there, so
            // getShowname reads the current notice's receiver.
            showVote(detailModel.getOptions(), detailModel.getDate(), receiver.getShowname(), my_option);
            dateView.setVisibility(View.GONE);
            classView.setVisibility(View.GONE);

        } else {
            dateView.setVisibility(View.VISIBLE);
            classView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开/关闭评论
     */
    void changeCommentEnable(String isOpen) {
        RequestParams params = new RequestParams();
        // isOpen is passed through unchanged, and the same value is handed to the handler so it
        // can tell which state was requested.
        params.put("comment_enable", isOpen);
        params.put("notice_id", noticeId);

        http.postSigned(changeCommentEnableUrl, params, new HomeDetailSettingResponseHandler(this, isOpen));
    }

    /**
     * 发送评论
     */
    private void sendComment(String content) {
        RequestParams params = new RequestParams();
        params.put("notice_id", noticeId);
        params.put("teacher_id", teacherId);
        // content arrives already trimmed and length-checked by handleClick.
        params.put("content", content);

        http.postSigned(addCommentUrl, params, new HomeDetailSubmitResponseHandler(this));
    }

    /* 评论列表 */
    ArrayList<NoticeCommentModel> comments = new ArrayList<>();
    boolean needsRefresh = true;

    final void loadComments() {
        String apiPath = String.format(allCommentsUrl, noticeId);
        CommonUtils.logWithTag("HomeDetailActivity", "comment apipath = " + apiPath);
        // The response bytes go to parseComments by way of the handler.
        http.getSigned(this, apiPath, new HomeDetailLoadResponseHandler(this));
    }

    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.add("nt_id", noticeId);
        params.add("current_term", currentTerm);
        params.add("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());

        // The K12AV header is set on the shared http client just before the detail request is
        // made.
        http.addHeader("K12AV", "v3");
        http.getWithParams(this, detailUrl, params, new HomeDetailLoadHandler(this));
    }

    @UiThread
    void showDetail(HomeDetailModel detailModel) {
        // 如果是自己，显示删除按钮

        publisherTeacherId = detailModel.getTeacher_id();

        // teacherId must be non-null here; a null publisher id simply makes isOwner false.
        if (teacherId.equals(publisherTeacherId)) {
            isOwner = true;
        } else {
            isOwner = false;
        }

        // Comments are requested only after isOwner is known, because showComments passes isOwner
        // to the new adapter.
        loadComments();

        if (isOwner) {
            topbarDeleteButton.setVisibility(View.VISIBLE);
            commentEnableLayout.setVisibility(View.VISIBLE);
            topbarDeleteButton.setClickable(true);
        } else {
            topbarDeleteButton.setVisibility(View.GONE);
            commentEnableLayout.setVisibility(View.GONE);
            topbarDeleteButton.setClickable(false);
        }

        // A non-empty avatar URL is loaded remotely; otherwise a letter drawable built from the
        // publisher name and sex is shown.
        if (!TextUtils.isEmpty(detailModel.getAvatar())) {
            imageLoader.displayImage(detailModel.getAvatar(), avatarView);
        } else {
            String sex = detailModel.getSex();
            String publisher = detailModel.getPublisher();
            Drawable letterAvatar = CommonUtils.createLetterAvatar(this, publisher, sex);
            avatarView.setOriginImageDrawable(letterAvatar);
        }
        receiver = detailModel.getReceiver();
        nameView.setText(detailModel.getPublisher());
        // Shows read over total; for example, 12 read out of 30 gives "12/30".
        readNumView.setText(detailModel.getFeedback().getRead() + "/" + detailModel.getFeedback().getTotal());
        contentView.setText(detailModel.getContent());
        dateView.setText(detailModel.getDate());
        classView.setText(receiver.getShowname());

        files = detailModel.getFiles();
        attachmentGrid.setAdapter(new ImageAdapter(this, files));
        // The voice area is only ever made visible here. The player listener is attached in every
        // case, with a URL made of the audio domain and the voice address.
        if (!TextUtils.isEmpty(detailModel.getVoice_addr())) {
            voiceLayout.setVisibility(View.VISIBLE);
        }
        voiceBarView.setOnClickListener(new VoicePlayer(voiceBarView, HomeDetailActivity.this, K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_AUDIO() + detailModel.getVoice_addr(), true));

        updateVoteVisibility(detailModel);
    }

    @UiThread
    void showComments(NoticeCommentResponse response) {
        ArrayList<NoticeCommentModel> commentModelArrayList = response.getList();
        // addAll appends, so each response adds its entries after those already in the list.
        comments.addAll(commentModelArrayList);
        CommonUtils.logWithTag("HomeDetailActivity", "comments size = " + comments.size());

        // On the first load the adapter is built over the same comments list. Later responses only
        // need notifyDataSetChanged to show the appended items.
        if (firstLoad) {
            commentAdapter = new CommentListAdapter(HomeDetailActivity.this, comments, isOwner);
            commentListView.setAdapter(commentAdapter);
            commentAdapter.setListener(new HomeDetailCommentLongClickListener(this));

        } else {
            commentAdapter.notifyDataSetChanged();
        }
        commentCountView.setText(response.getTotal());
        // A comment_enable of "0" turns the switch off and hides the list and input; any other
        // value turns them on. The label names the action the switch offers, not the current
        // state.
        if ("0".equals(response.getComment_enable())) {
            commentSwitch.setState(false);
            commentListView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            commentTextView.setText("打开评论");
            needsRefresh = false;
        } else {
            commentSwitch.setState(true);
            commentListView.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            commentTextView.setText("关闭评论");
            needsRefresh = false;
        }
    }

    private boolean firstLoad = true;


    @AfterViews
    void initViews() {
        // Owner controls are hidden until showDetail decides ownership, and listeners are attached
        // before loadDetail starts the request.
        intent = getIntent();
        noticeId = intent.getStringExtra("noticeId");
        topbarDeleteButton.setVisibility(View.GONE);
        commentEnableLayout.setVisibility(View.GONE);
        showProgressDialog("", getResources().getString(R.string.loading));
        topbarTitle.setText(R.string.home_notice);
        initListeners();
        loadDetail();

        // initViews runs from onCreate through setContentView, so sensorManager is set before
        // onResume registers the listener.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        commentInput.addTextChangedListener(new NoticeDateColorWatcher(this));
    }

    void parseComments(byte[] response) {
        try {
            if (response != null) {
                String result = new String(response);
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.create();
                NoticeCommentResponse commentResponse = gson.fromJson(result, NoticeCommentResponse.class);
                showComments(commentResponse);
            } else {
                showToast(getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initListeners() {
        commentSwitch.setSlideListener(new HomeDetailCommentSwitchListener(this));
        // progressDialog must already exist here, since showProgressDialog in initViews runs just
        // before this call.
        progressDialog.setOnCancelListener(new HomeDetailCancelListener(this));
    }

    void parseDetail(byte[] response) {
        try {
            if (response != null) {
                String result = new String(response);
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.create();
                detailModel = gson.fromJson(result, HomeDetailModel.class);
                showDetail(detailModel);
            } else {
                showToast(getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void deleteNotice() {
        // Sends the notice id with the current teacher's id; the result goes to the delete
        // handler.
        RequestParams param = new RequestParams();
        param.put("nt_id", noticeId);
        param.put("teacher_id", teacherId);

        http.postSigned(deleteUrl, param, new HomeDetailDeleteResponseHandler(this));
    }

    @ItemClick(R.id.notice_detail_gridview)
    void openPhoto(int position) {
        // Passes the whole attachment list plus the tapped index, so the pager opens on that
        // image.
        PhotoPagerActivity_.intentBuilder(this).extra("files", files).extra("position", position).start();
    }

    @Click({R.id.unread_layout, R.id.comment_send_btn, R.id.topbar_delete_btn})
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.unread_layout:
                // The unread list opens only when the receiver has data; receiver is null until
                // the detail arrives, so this tap does nothing before then.
                if (receiver != null && !receiver.getData().isEmpty()) {
                    HomeUnreadActivity_.intentBuilder(this).extra("noticeId", noticeId).extra("receiver", receiver).start();
                }
                break;
            //评论操作
            case R.id.comment_send_btn:
                // Trimmed input is checked in order: empty shows a prompt, more than 200
                // characters is refused (201 fails, 200 passes), and anything else shows progress
                // and is sent.
                String content = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入评论内容", Toast.LENGTH_SHORT);
                } else if (content.length() > 200) {
                    showToast("最多限制两百字", Toast.LENGTH_SHORT);
                } else {
                    showProgressDialog("", getResources().getString(R.string.loading));
                    sendComment(content);
                }
                break;
            //删除主题
            case R.id.topbar_delete_btn:
                // A new confirmation dialog is created on each tap, and its listener is set after
                // show().
                deleteDialog = new MyCustomDialog(HomeDetailActivity.this, "确认要删除吗?");
                deleteDialog.show();
                deleteDialog.setListener(new HomeDetailDialogListener(this));
                break;
            default:
                break;
        }
    }

    /* 距离感应 */
    SensorManager sensorManager = null;
    Sensor proximitySensor = null;
    float lightLevel;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a proximity sensor, values[0] is a distance reading. Only while a clip is playing is
        // it stopped and restarted: with true when the reading equals the sensor's maximum range,
        // with false otherwise.
        lightLevel = event.values[0];
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
            if (lightLevel == proximitySensor.getMaximumRange()) {
                VoicePlayer.current.play(true);
            } else {
                VoicePlayer.current.play(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        // Playback is stopped and the sensor listener removed here, balancing the registration in
        // onResume.
        super.onPause();
        if (VoicePlayer.playing) {
            VoicePlayer.current.stop();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

}
