/*
 * Shows one student's record for one activity event. initViews reads studentId, studentName and
 * eventId from the intent, shows a progress dialog and calls loadDetail, which fills the URL
 * template and issues a signed GET handled by ActiveDetailResponseHandler. parseResponse turns the
 * raw reply into an ActiveDetModel and passes it to showDetail. showDetail fills the text views,
 * the image grid and the status background, and stores the image list that onItemClick later hands
 * to the photo pager.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageAdapter;
import cn.alvarel.alvarel2b.model.ActiveDetModel;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_active_detail)
public class ActiveDetailActivity extends BaseActivity {


    @ViewById(R.id.active_name)
    TextView nameView;
    @ViewById(R.id.active_type)
    TextView typeView;
    @ViewById(R.id.active_date)
    TextView dateView;
    @ViewById(R.id.active_state)
    TextView stateView;
    @ViewById(R.id.parent_feedback_tv)
    TextView parentFeedbackView;
    @ViewById(R.id.student_feedback_tv)
    TextView studentFeedbackView;
    @ViewById(R.id.active_detail_gridview)
    ScrollLessGridView gridView;
    @ViewById(R.id.feedback_date)
    TextView feedbackDateView;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    private String studentId;
    private String studentName;
    private String eventId;
    /**
     * Image list from the latest showDetail call; null until a reply has been shown, and read by
     * onItemClick.
     */
    private ArrayList<String> files;
    /**
     * URL template with two positional slots, built once when the activity object is constructed
     * and prefixed with the value of K12Application's getSessionId().
     */
    private String detailUrl;


    public ActiveDetailActivity() {
        this.detailUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/student_details.json?student_id=%1$s&event_id=%2$s";
    }

    @ItemClick(R.id.active_detail_gridview)
    void onItemClick(int position) {
        //点击图片的索引
        PhotoPagerActivity_.intentBuilder(this).extra("files", files).extra("position", position).start();
    }
    @UiThread
    void showDetail(ActiveDetModel model) {
        //利用注解将方法中的内容变成在主线程中执行,耗时任务会卡主ui线程

        nameView.setText(model.getTitle());
        typeView.setText(model.getType_name());
        dateView.setText(model.getCreate_date());
        stateView.setText(model.getState());
        studentFeedbackView.setText(model.getStu_content());
        parentFeedbackView.setText(model.getContent());
        // getFiles() must return a non-null list, because its size is read next; an empty list
        // hides the grid entirely.
        files = model.getFiles();
        if (files.size() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
        }
        //适配图片
        ImageAdapter adapter = new ImageAdapter(this, files);
        gridView.setAdapter(adapter);
        //反馈日期
        feedbackDateView.setText(model.getFeedback_date() + " 反馈");
        //根据状态设置不同状态的背景
        switch (model.getStatus()) {
            case 0:
                stateView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case 1:
                stateView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case 2:
                stateView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case 3:
                stateView.setBackgroundResource(R.drawable.active_not_finish);
                break;
        }
    }

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        //获取传送过来数据
        studentId = this.getIntent().getStringExtra("studentId");
        studentName = this.getIntent().getStringExtra("studentName");
        eventId = this.getIntent().getStringExtra("eventId");
        //设置学生名称
        titleView.setText(studentName);
        //请求网络数据
        loadDetail();
    }



    /**
     * 解析网络数据的函数
     *
     * @param data
     */
    void parseResponse(byte[] data) {
        //转场String 类型
        if (data != null) {
            //将返回的数据转场成string类型
            String jsonStr = new String(data);
            // The bytes are decoded with the platform default charset, and only fields marked
            // @Expose in ActiveDetModel are filled; all other fields keep their defaults.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            showDetail(gsonBuilder.create().fromJson(jsonStr, ActiveDetModel.class));
        } else {
            // A null body produces only the error toast and leaves the screen unchanged.
            showToast(this.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        }
    }

    void loadDetail() {
        // Example: studentId 15 and eventId 8 give
        // ...student_details.json?student_id=15&event_id=8; a null extra is formatted as the text
        // null.
        String url = String.format(detailUrl, studentId, eventId);
        // The reply goes to ActiveDetailResponseHandler, which is given this activity.
        http.getSigned(this, url, new ActiveDetailResponseHandler(this));
    }

}
