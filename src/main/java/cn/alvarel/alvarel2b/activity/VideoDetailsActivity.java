/*
 * Screen for one micro-course video that loads its details and shows the question, knowledge
 * point, author, time and play count, with delete and play actions. onCreate reads the video id
 * from the intent, builds the request URLs from it, binds the views and starts the detail request;
 * its handler binds the result through callBindEntity. A single onClick serves the top-bar menu
 * button, the popup's delete row, the question image and the video cover. playCount and firstLoad
 * let onResume refresh the play count after the player returns.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.WeiKeChengModel;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import java.util.ArrayList;

public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    MultiStateView stateView;

    private RelativeLayout unreadLayout;
    private View unreadIndicator;
    private TextView unreadText;
    private RelativeLayout readLayout;
    private View readIndicator;
    private TextView readText;
    private TextView timeText;
    private TextView creatorText;
    private RecyclerView userList;
    private TextView knowledgeText;
    private ImageView knowledgeIcon;
    private TextView readCountText;
    private TextView idText;
    private TextView questionTitle;
    private LinearLayout knowledgeLayout;
    private RelativeLayout videoLayout;
    private ImageView videoImage;
    String videoId;

    /**
     * Read by the question-image click in onClick, so it must hold the loaded item before that
     * icon is tapped.
     */
    WeiKeChengModel.ListEntity entity;
    private String pageDetailUrl;
    private String pageUrl;
    private String courseDetailUrl;
    private LinearLayout permissionLayout;
    /**
     * Created on the first menu tap and reused afterwards.
     */
    private PopupWindow popupWindow;



    TextView finishButton;

    private AlertDialog.Builder deleteDialog;
    /**
     * Copied from the loaded item, then raised by one locally for each tap on the video cover, so
     * the count can be redrawn without reloading.
     */
    private int playCount;
    /**
     * True until the video cover is first tapped; onResume redraws the play count only once it is
     * false.
     */
    private boolean firstLoad;

    private void showPopup(View anchorView) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_main_one, null);
        LinearLayout one = (LinearLayout) contentView
                .findViewById(R.id.pop_one_one);
        // The popup wraps its content and opens below the tapped view; its single row sends clicks
        // to this activity's onClick, which handles R.id.pop_one_one.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);//显示后可以交互
        popupWindow.setTouchable(true);// 设置可以被触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(android.R.color.transparent)));
        // 设置监听
        one.setClickable(true);
        one.setOnClickListener(this);
        popupWindow.showAsDropDown(anchorView);
    }

    private void bindEntity(WeiKeChengModel.ListEntity entity) {
        // Four cases. Both question image and knowledge point empty hides the whole block. Image
        // only shows the image and clears the text. Point only hides the icon and shows the
        // labelled point. Both set shows both. For example, an empty image with point "fractions"
        // hides knowledgeIcon and sets the text to the label plus "fractions".
        if (TextUtils.isEmpty(entity.getVideo().getQuestionImage())
                && TextUtils.isEmpty(entity.getVideo().getKnowledgePoint())){
            knowledgeLayout.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(entity.getVideo().getQuestionImage())){
                knowledgeIcon.setVisibility(View.GONE);
                knowledgeText.setText("知识点:" + entity.getVideo().getKnowledgePoint());
            }
            if (TextUtils.isEmpty(entity.getVideo().getKnowledgePoint())){
                imageLoader.displayImage(entity.getVideo().getQuestionImage(), knowledgeIcon);
            }
            if (!TextUtils.isEmpty(entity.getVideo().getQuestionImage()) && !TextUtils.isEmpty(entity.getVideo().getKnowledgePoint())){
                knowledgeText.setText("知识点:" + entity.getVideo().getKnowledgePoint());
                imageLoader.displayImage(entity.getVideo().getQuestionImage(), knowledgeIcon);
            }
            // Runs after the branches above, so an empty knowledge point always leaves the text
            // blank, even when an image is shown.
            if (TextUtils.isEmpty(entity.getVideo().getKnowledgePoint())){
                knowledgeText.setText("");
            }
        }
        if (TextUtils.isEmpty(entity.getVideo().getTitle())){
            // Order 3 with no title gives 第3题 on its own; when there is a title, it is appended
            // after a colon.
            questionTitle.setText("第"+entity.getOrder()+"题");
        }else {
            questionTitle.setText("第"+entity.getOrder()+"题:" + entity.getVideo().getTitle());
        }
        idText.setText(Html.fromHtml("微课程号:" + entity.getId()));
        // Kept in a field so onClick can increment it and onResume can redraw it.
        playCount = entity.getPlayCount();
        readCountText.setText(String.format(getString(R.string.bofang_count),playCount));
        creatorText.setText(entity.getVideo().getAuthor().getUsername());
        timeText.setText(cn.alvarel.alvarel2b.utils.CommonUtils.formatRelativeTime(entity.getCreatedAt()));
        imageLoader.displayImage(entity.getVideo().getImage(), videoImage);
    }

    // Lets the response handler bind a loaded entity through the private method.
    static void callBindEntity(VideoDetailsActivity activity, WeiKeChengModel.ListEntity entity) {
        activity.bindEntity(entity);
    }

    private void previewImage(String imageUrl){
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        Intent intent = new Intent(this,PhotoPagerActivity_.class);
        intent.putExtra("files", imageUrls);
        intent.putExtra("position", 0);
        launch(intent);
    }

    private void readVideoId(){
        // Precondition: the launching intent carries extras with a "videoid" string, since
        // getExtras() is used directly.
        videoId = getIntent().getExtras().getString("videoid");
    }

    private void buildUrls() {
        // courseDetailUrl and pageDetailUrl come from the same pattern and end up equal; pageUrl
        // adds /page, so videoId 42 gives the base URL plus /api/v1/app/course/42/page, which is
        // what the player receives.
        courseDetailUrl = String.format(cn.alvarel.alvarel2b.utils.CommonUtils.getBaseUrl(this) + "/api/v1/app/course/%1$s", videoId);
        pageUrl = String.format(cn.alvarel.alvarel2b.utils.CommonUtils.getBaseUrl(this) + "/api/v1/app/course/%1$s/page", videoId);
        pageDetailUrl = String.format(cn.alvarel.alvarel2b.utils.CommonUtils.getBaseUrl(this) + "/api/v1/app/course/%1$s", videoId);
    }

    private void loadCourseDetail(){
        // The token header is set on the shared client before each request, not only once.
        http.addHeader("Authorization", cn.alvarel.alvarel2b.utils.CommonUtils.getWeikeToken(this));
        cn.alvarel.alvarel2b.utils.CommonUtils.logMessage("url = "+pageDetailUrl);
        http.getPlain(this, pageDetailUrl, new VideoDetailsResponseHandler(this), false);
    }

    final void loadCourseSummary(){
        http.addHeader("Authorization", cn.alvarel.alvarel2b.utils.CommonUtils.getWeikeToken(this));
        // Sends a DELETE for the course URL with the token header; VideoPostResponseHandler is
        // given this activity to handle the result.
        http.delete(courseDetailUrl, new VideoPostResponseHandler(this));
    }

    private void initViews() {
        stateView = (MultiStateView) findViewById(R.id.myweikecheng_detail_root);
        finishButton = (TextView) findViewById(R.id.topbar_finish);
        knowledgeLayout = (LinearLayout) findViewById(R.id.tigan_zhishidian_layout);

        // The finish button shows an icon glyph from the bundled fontello font instead of text.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(),
                "iconfont/fontello.ttf");
        finishButton.setTypeface(typeface);
        finishButton.setTextSize(6.0f);
        finishButton.setText(getString(R.string.icon_ppp));
        finishButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.topbar_title);
        titleView.setText(R.string.weike_detail);
        questionTitle = (TextView) findViewById(R.id.detail_title_no_tv);

        userList = (RecyclerView) findViewById(R.id.video_details_users_rc);
        unreadLayout = (RelativeLayout) findViewById(R.id.video_details_weichakan_rl);
        unreadIndicator = findViewById(R.id.video_details_weichakan_v);
        unreadText = (TextView) findViewById(R.id.video_details_weichakan_tv);
        readLayout = (RelativeLayout) findViewById(R.id.video_details_yichakan_rl);
        readIndicator = findViewById(R.id.video_details_yichakan_v);
        readText = (TextView) findViewById(R.id.video_details_yichakan_tv);
        timeText = (TextView) findViewById(R.id.video_details_time);
        creatorText = (TextView) findViewById(R.id.video_details_create_user);
        knowledgeText = (TextView) findViewById(R.id.video_details_tigan_zhishidian);
        knowledgeIcon = (ImageView)findViewById(R.id.video_details_tigan_icon);
        readCountText = (TextView) findViewById(R.id.video_details_read_count);
        idText = (TextView) findViewById(R.id.video_details_title);
        videoLayout = (RelativeLayout) findViewById(R.id.video_details_iv);
        videoImage = (ImageView) findViewById(R.id.video_details_iv_img);
        permissionLayout = (LinearLayout) findViewById(R.id.video_details_teacher_permission);
        videoLayout.setOnClickListener(this);

        readLayout.setClickable(true);
        unreadLayout.setClickable(true);
        readLayout.setOnClickListener(this);
        unreadLayout.setOnClickListener(this);
        knowledgeIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_one_one:
                popupWindow.dismiss();
                showDeleteDialog();
                break;
            case R.id.topbar_finish:
                // The popup is built on the first tap only; later taps reopen the same window
                // under the button.
                if (popupWindow == null) {
                    showPopup(v);
                } else {
                    popupWindow.showAsDropDown(v);
                }
                break;
            case R.id.video_details_tigan_icon:
                // When the question image URL is empty, the tap does nothing.
                if (!TextUtils.isEmpty(entity.getVideo().getQuestionImage())){
                    previewImage(entity.getVideo().getQuestionImage());
                }
                break;
            case R.id.video_details_iv:
                Bundle bundle = new Bundle();
                bundle.putString("url", pageUrl);
                // Records that the player was opened and counts the play locally, so on return
                // onResume shows, for example, 5 instead of the loaded 4.
                firstLoad = false;
                playCount ++;
                cn.alvarel.alvarel2b.utils.CommonUtils.logWithTag("video detail","weike video irl = "+pageUrl);
                launchWithExtras(WeiKe_ShowVideoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        showProgressDialog("", getResources().getString(R.string.loading));
        // Set before loading so that the onResume following creation does not write the play count
        // before data arrives.
        firstLoad = true;
        readVideoId();
        // The URLs need videoId, and the detail request needs both the URLs and the bound views,
        // so this order is required.
        buildUrls();
        initViews();
        loadCourseDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad){
            readCountText.setText(String.format(getString(R.string.bofang_count),playCount));
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The builder is kept, and each show() call creates and displays a new dialog from it.
            // The dialog is not cancelable, so only its buttons close it: confirm goes to
            // VideoDetailsDialogClickListener, and cancel just dismisses it.
            deleteDialog = new AlertDialog.Builder(this)
                    .setTitle("确定删除?")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), new VideoDetailsDialogClickListener(this))
                    .setNegativeButton(getString(R.string.cancle), null);
            deleteDialog.show();
        } else {
            deleteDialog.show();
        }
    }


}
