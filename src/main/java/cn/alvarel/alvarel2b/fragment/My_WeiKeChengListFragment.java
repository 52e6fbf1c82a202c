/*
 * Shows the micro-course videos of one topic in a pull-to-refresh list and lets the user publish a
 * new one. initViews reads the topic, class and course IDs that newInstance stored in the
 * arguments and builds the request URLs, so it must run before loadCourses, loadStatus or
 * updateShowStatus send anything. The list adapter is created once over videoList and outlives
 * view recreation, while EventBus events reload the list or drop a deleted video. A bottom-sheet
 * dialog opened from the publish area starts one of two activities with the same three IDs.
 * Refresh, switch and item-click callbacks go through helper listener classes that receive this
 * fragment.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.BLECoreVideoRecordActivity_;
import cn.alvarel.alvarel2b.activity.MyWeiKeChengActivity;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.model.WeiKeChengModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.SlideSwitch;
import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshLayout;

import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_weikecheng_list)
public class My_WeiKeChengListFragment extends BaseFragment implements View.OnClickListener {

    @ViewById(R.id.myweikecheng_root)
    MultiStateView multiStateView;
    @ViewById(R.id.myweikecheng_refresh)
    MaterialRefreshLayout refreshLayout;
    @ViewById(R.id.myweikecheng_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.publish_weikecheng_layout)
    LinearLayout publishLayout;
    @ViewById(R.id.weikecehng_swit4)
    SlideSwitch slideSwitch;

    /**
     * Stays null until initAdapter runs; initViews uses null here to choose between fetching
     * courses and reattaching the existing adapter to a new RecyclerView.
     */
    private BaseAdapter adapter;

    /**
     * Backing list handed to the adapter when initAdapter first builds it.
     */
    List<WeiKeChengModel.ListEntity> videoList = new ArrayList<WeiKeChengModel.ListEntity>();

    /**
     * Read from the "id" argument; sent as topicID and substituted into coursesUrlFormat.
     */
    private String topicId;
    private String classId;
    private String courseId;
    /**
     * Holds a %1$s placeholder that loadCourses fills with topicId; built in initViews.
     */
    private String coursesUrlFormat;
    /**
     * Both status URLs are prefixed with the value K12Application.getSessionId() returns, and are
     * built in initViews.
     */
    private String statusUrl;
    private String updateStatusUrl;
    private Bundle arguments;

    /**
     * Built on the first publish click and reused for every later click.
     */
    private Dialog popupDialog;

    int loadingCount = 0;
    /**
     * Starts true and is set to true again on every resume.
     */
    boolean isResumed = true;

    /**
     * Stores the three IDs under "id", "classId" and "courseId", the keys initViews reads back; it
     * builds the subclass, which does the view binding and calls initViews.
     */
    public static My_WeiKeChengListFragment newInstance(String id, String classId, String courseId) {
        My_WeiKeChengListFragment fragment = new My_WeiKeChengListFragment_();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts topicID and isShow to updateStatusUrl as a signed request;
     * WeiKeChengStatusResponseHandler handles the reply.
     */
    void updateShowStatus(int statusInt) {
        RequestParams params = new RequestParams();
        params.put("topicID", topicId);
        params.put("isShow", statusInt);
        CommonUtils.logWithTag("weike list fragment", "post url = " + updateStatusUrl);
        prefStore.postSigned(updateStatusUrl, params, new WeiKeChengStatusResponseHandler(this));
    }

    /**
     * Matches by turning each item's id into a string, so id 57 becomes "57" and matches videoId
     * "57"; only the first match is removed. The index found in videoList is applied to the
     * adapter's items, so the two lists must line up. A null or empty id does nothing.
     */
    private void removeVideo(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoId.equals(videoList.get(i).getId() + "")) {
                    CommonUtils.logMessage("delete videoid = " + videoId);
                    adapter.getItems().remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Fetches the topic's courses and passes loadingWatch on to WeiKeChengListResponseHandler.
     * Example: topicId "42" gives <base>/api/v1/app/topic/42/courses.
     */
    void loadCourses(int loadingWatch) {
        // 300 is the first load, which shows the loading view
        if (loadingWatch == 300) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }
        String urlString = String.format(coursesUrlFormat, topicId);
        // The Authorization header is added before every course request.
        prefStore.addHeader("Authorization", CommonUtils.getWeikeToken(getActivity()));
        prefStore.getPlain(getActivity(), urlString, new WeiKeChengListResponseHandler(this, loadingWatch), false);
    }

    /**
     * Posts topicID to statusUrl as a signed request; WeiKeChengInfoResponseHandler handles the
     * reply.
     */
    final void loadStatus() {
        CommonUtils.logWithTag("weike list fragment", "getweikestatusdata url = " + statusUrl);
        RequestParams params = new RequestParams();
        params.put("topicID", topicId);
        prefStore.postSigned(statusUrl, params, new WeiKeChengInfoResponseHandler(this));
    }

    @AfterViews
    void initViews() {
        // Needs the arguments set by newInstance; without them the getString calls fail on null.
        arguments = getArguments();
        topicId = arguments.getString("id");
        classId = arguments.getString("classId");
        courseId = arguments.getString("courseId");
        coursesUrlFormat = CommonUtils.getBaseUrl(getActivity()) + "/api/v1/app/topic/%1$s/courses";
        statusUrl = K12Application.getInstance().getSessionId() + "/tinyclass/api/tinyclass/is_show.json?";
        updateStatusUrl = K12Application.getInstance().getSessionId() + "/tinyclass/api/tinyclass/update_status.json";
        // Only pull-to-refresh is enabled; load-more stays off.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new WeiKeChengRefreshListener(this));
        slideSwitch.setSlideListener(new WeiKeChengScrollListener(this));
        // Courses are fetched only while no adapter exists. A recreated view with an existing
        // adapter skips the load and reattaches that adapter to the new RecyclerView.
        if (adapter == null) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            loadCourses(300);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
        publishLayout.setOnClickListener(this);
    }

    /**
     * Builds the adapter over videoList only the first time and attaches it with a vertical layout
     * manager. Later calls only reset the footer state to -1.
     */
    void initAdapter() {
        if (adapter == null) {
            adapter = new BaseAdapter<WeiKeChengModel.ListEntity>(videoList, getActivity(), R.layout.item_weikecheng_list) {
                @Override
                protected void bindItem(BaseViewHolder viewHolder, int position) {
                    ImageView icon = viewHolder.findView(R.id.item_weikecheng_icon);
                    TextView title = viewHolder.findView(R.id.item_weikecheng_title);
                    TextView code = viewHolder.findView(R.id.item_weikecheng_code);
                    TextView teacher = viewHolder.findView(R.id.item_weikecheng_teacher);
                    TextView time = viewHolder.findView(R.id.item_weikecheng_time);
                    WeiKeChengModel.ListEntity model = items.get(position);
                    My_WeiKeChengListFragment.this.imageLoader.displayImage(model.getVideo().getImage(), icon);
                    // With order 3 and title "Fractions" the row reads "第3题:Fractions"; with an
                    // empty title it reads "第3题".
                    if (TextUtils.isEmpty(model.getVideo().getTitle())) {
                        title.setText("第" + model.getOrder() + "题");
                    } else {
                        title.setText("第" + model.getOrder() + "题:" + model.getVideo().getTitle());
                    }
                    // Shown in the same string form that removeVideo matches against.
                    code.setText(model.getId() + "");
                    teacher.setText(model.getVideo().getAuthor().getUsername());
                    time.setText(CommonUtils.formatRelativeTime(model.getCreatedAt()));
                }
            };
            adapter.setOnItemClickListener(new WeiKeChengItemClickListener(this));
            adapter.updateFooterState(Integer.valueOf(-1));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setFooterState(-1);
        }
    }

    /**
     * Inflates the bottom sheet, sends all three options to onClick, and shows it full-width at
     * the bottom of the screen.
     */
    public void showPublishDialog() {
        View chooseView = getActivity().getLayoutInflater().inflate(R.layout.pop_choosepublish_buttom, null);
        TextView cancelTextView = (TextView) chooseView.findViewById(R.id.pop_from_cancel);
        LinearLayout classLayout = (LinearLayout) chooseView.findViewById(R.id.pop_from_classes);
        LinearLayout videoLayout = (LinearLayout) chooseView.findViewById(R.id.pop_from_video);
        popupDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        cancelTextView.setClickable(true);
        cancelTextView.setOnClickListener(this);
        classLayout.setClickable(true);
        classLayout.setOnClickListener(this);
        videoLayout.setClickable(true);
        videoLayout.setOnClickListener(this);
        popupDialog.setContentView(chooseView);
        popupDialog.setCancelable(true);
        popupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is inflated only on the first click; later clicks show the same dialog
            // again.
            case R.id.publish_weikecheng_layout:
                if (popupDialog == null) {
                    showPublishDialog();
                } else {
                    popupDialog.show();
                }
                break;
            case R.id.pop_from_classes:
                // The classes option passes type 2 together with the three IDs; the video option
                // below passes only the IDs.
                Bundle classesBundle = new Bundle();
                classesBundle.putInt("type", 2);
                classesBundle.putString("topicId", topicId);
                classesBundle.putString("classId", classId);
                classesBundle.putString("courseId", courseId);
                openActivity(MyWeiKeChengActivity.class, classesBundle);
                // Closed after the activity starts, so it is not still open on return.
                popupDialog.dismiss();
                break;
            case R.id.pop_from_video:
                Bundle videoBundle = new Bundle();
                videoBundle.putString("topicId", topicId);
                videoBundle.putString("classId", classId);
                videoBundle.putString("courseId", courseId);
                openActivity(BLECoreVideoRecordActivity_.class, videoBundle);
                popupDialog.dismiss();
                break;
            case R.id.pop_from_cancel:
                popupDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's, so events still arrive
        // while the view is recreated; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BundleEvent event) {
        // 10006 reloads the list, 10011 removes a deleted video
        int eventCode = event.code;
        if (eventCode == 10006) {
            // Code 100 reloads without switching to the loading state, unlike the 300 first load.
            loadCourses(100);
        } else if (eventCode == 10011) {
            // A 10011 event must carry extras holding a "videoid" string.
            Bundle bundle = event.extras;
            removeVideo(bundle.getString("videoid"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
