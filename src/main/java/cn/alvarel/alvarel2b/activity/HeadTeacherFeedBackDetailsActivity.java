/*
 * Shows one head-teacher feedback entry, identified by an event id taken from the launching
 * intent. onCreate sets the layout and title, reads the id and requests the detail with it. JSON
 * passed to parseResponse is read by Gson into a model, and showDetails renders that model as
 * name, time, avatar, the two content texts and an image grid. Tapping a grid image opens a photo
 * pager with the whole file list and the tapped index. A loading dialog is shown once the views
 * are bound.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageGridAdapter;
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackDetailsModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class HeadTeacherFeedBackDetailsActivity extends BaseActivity{

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @ViewById(R.id.head_teacher_feedbacl_details_username)
    TextView usernameView;

    @ViewById(R.id.head_teacher_feedbacl_details_icon)
    RoundedImageView iconView;

    @ViewById(R.id.head_teacher_feedbacl_details_time)
    TextView timeView;

    @ViewById(R.id.head_teacher_feedbacl_details_content_jiazhang)
    TextView parentContentView;

    @ViewById(R.id.head_teacher_feedbacl_details_content_stu)
    TextView studentContentView;

    @ViewById(R.id.head_teacher_feedbacl_details_gd)
    ScrollLessGridView gridView;

    /**
     * Last parsed model, set only in parseResponse.
     */
    private HeadTeacherFeedBackDetailsModel detailsModel;

    /**
     * Read in onCreate. getInt yields 0 if the key is missing, and the lookup throws if the intent
     * carries no extras at all.
     */
    private int eventId;

    /**
     * Starts empty and is replaced by the model's list in showDetails. The same list backs both
     * the grid adapter and the pager extra, so a tap before details arrive has no images to pass.
     */
    private ArrayList<String> files = new ArrayList<>();

    private ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before titleView is used, because the view fields are only
        // assigned when the content view is set.
        setContentView(R.layout.activity_head_teacher_feed_back_details);

        titleView.setText("反馈详情");

        eventId = getIntent().getExtras().getInt("HeadTeacherFeedBackDetailsActivity.EVENT_ID");
        CommonUtils.logWithTag("feedback activity","event_id = " + eventId);

        loadFeedBackDetails();
    }

    //获取反馈详情
    private void loadFeedBackDetails() {
        String url = K12Application.getInstance().getSessionId()+ "/moral/api/task/feedback_detail.json?";
        RequestParams params = new RequestParams();
        params.put("event_id",eventId);
        // The response goes to a handler built with this activity. showDetails is marked for the
        // UI thread, so the result may arrive from another thread.
        http.getWithParams(this,url,params,new HeadTeacherFeedBackResponseHandler(this));
    }


    @ItemClick(R.id.head_teacher_feedbacl_details_gd)
    void onFileItemClick(int position) {
        PhotoPagerActivity_
                .intentBuilder(this)
                .extra("files", files)
                .extra("position", position)
                .start();
    }


    @UiThread
    void showDetails(HeadTeacherFeedBackDetailsModel model) {
        usernameView.setText(model.getStudent_name());
        timeView.setText(model.getDate());
        // With no avatar URL, a letter avatar is drawn from the student name. Otherwise the image
        // loader fetches the URL into the view.
        if (TextUtils.isEmpty(model.getAvatar())) {
            iconView.setOriginImageDrawable(CommonUtils.createLetterAvatar(this, model.getStudent_name(), ""));
        } else {
            ImageLoader.getInstance().displayImage(model.getAvatar(), iconView);
        }

        // The model text is appended after the bold label and parsed as HTML together with it.
        parentContentView.setText(Html.fromHtml("<b>家长反馈:</b>"+model.getParent_content()));
        studentContentView.setText(Html.fromHtml("<b>学生心得:</b>"+model.getStudent_content()));

        int size = model.getFiles().size();
        int canvasWidth = CommonUtils.getScreenWidth(this);
        // Layout by image count: 0 hides the grid; 1 uses one column at screen width minus 20 px;
        // 2 or 4 use two columns; 3, and 5 or more, use three. For example, on a 1080 px screen
        // with 3 images the width is (1080 - 40) / 3 = 346 px after integer division. With 4
        // images and dpToPx(30) = 90, it is (1080 - 90) / 2 = 495 px.
        int imageWidth = canvasWidth;
        if (size == 0){
            gridView.setVisibility(View.GONE);
        }else if (size == 1){
            gridView.setNumColumns(1);
            imageWidth=  canvasWidth - 20 ;

        }else if (size % 2 == 0 && size < 5){
            gridView.setNumColumns(2);
            imageWidth= (canvasWidth -CommonUtils.dpToPx(this,30)) / 2 ;

        }else if(size >= 3){
            gridView.setNumColumns(3);
            imageWidth = (canvasWidth -40) /3 ;

        }else {
            imageWidth = 0;
        }
        // Height is fixed at 100 dp, whatever the column count.
        int imageHeight = CommonUtils.dpToPx(this,100);
        files = model.getFiles();
        adapter = new ImageGridAdapter(this,files,imageWidth,imageHeight);
        gridView.setAdapter(adapter);

    }

    void parseResponse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.create();
                detailsModel = gson.fromJson(json,HeadTeacherFeedBackDetailsModel.class);
                showDetails(detailsModel);
            } else {
                showToast(getResources().getString(
                        R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("解析失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Marked to run once the views are bound, so the progress dialog is already showing when
     * onCreate starts the detail request.
     */
    @AfterViews
    void showLoading() {
        showProgressDialog("", getResources().getString(R.string.loading));
    }


}
