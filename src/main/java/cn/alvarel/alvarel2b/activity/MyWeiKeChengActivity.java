/*
 * Shows the signed-in user's videos in a paged list that can be filtered by a grade-and-subject
 * topic and by a knowledge point. onCreate reads the token, base URL and intent extras, builds the
 * endpoint URLs, binds views, and triggers the first load. Each request sends page, limit and any
 * filters, and passes the request type to the response handler. The two filter popups are created
 * lazily and bind straight to topicModel and knowledgePoints. EventBus messages replace, remove or
 * close entries, and openPublishActivity passes the selected video on.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.model.AllXueKeModel;
import cn.alvarel.alvarel2b.model.MyWeiKeChengListModel;
import cn.alvarel.alvarel2b.model.MyWeiKeChengTopicModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.AdapterPopupWindow;
import cn.alvarel.alvarel2b.widget.CheckedIconTextView;
import cn.alvarel.alvarel2b.widget.CheckedTextView;
import cn.alvarel.alvarel2b.widget.IconTextView;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.pulltorefresh.MaterialRefreshLayout;

import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyWeiKeChengActivity extends BaseActivity implements View.OnClickListener
{

    private String baseUrl;
    private String accessToken;
    /**
     * Defaults to 1 when the intent omits it. A value of 2 shows check markers on rows, and any
     * value other than 1 also reads topicId.
     */
    int type;
    private String videosUrl;
    private String knowledgePointUrl;

    private List<AllXueKeModel> subjects;
    List<AllXueKeModel> knowledgePoints;
    List<MyWeiKeChengListModel.RowsEntity> videos;

    MultiStateView multiStateView;
    MaterialRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LinearLayout knowledgeLayout;
    CheckedTextView knowledgeName;
    private CheckedIconTextView knowledgeArrow;
    private LinearLayout subjectLayout;
    CheckedTextView subjectName;
    private CheckedIconTextView subjectArrow;


    MyWeiKeChengTopicModel topicModel;
    AdapterPopupWindow topicPopup;
    AdapterPopupWindow knowledgePopup;
    BaseAdapter<MyWeiKeChengListModel.RowsEntity> videoAdapter;

    int topicIndex;
    int videoCount;
    int page;
    /**
     * Index into videos of the chosen row; -1 means no row, and openPublishActivity then does
     * nothing.
     */
    int selectedIndex;

    boolean hasMore;

    private String topicId;
    String knowledgePointFilter;
    /**
     * Holds a grade-and-subject string whose first two characters are sent as grade and the next
     * two as subject.
     */
    String gradeSubjectFilter;

    /**
     * Starts with empty lists, no filters, no selection and hasMore set to true, so the first load
     * fetches page 1 with no filters.
     */
    public MyWeiKeChengActivity() {
        this.subjects = new ArrayList<AllXueKeModel>();
        this.videos = new ArrayList<MyWeiKeChengListModel.RowsEntity>();
        this.selectedIndex = -1;
        this.videoCount = 0;
        this.topicIndex = 0;
        this.knowledgePointFilter = null;
        this.gradeSubjectFilter = null;
        this.topicModel = new MyWeiKeChengTopicModel();
        this.knowledgePoints = new ArrayList<AllXueKeModel>();
        this.hasMore = true;
    }

    // Static forms of loadVideos and setLabel
    static void callLoadVideos(MyWeiKeChengActivity activity, int requestType) {
        activity.loadVideos(requestType);
    }

    static void callSetLabel(MyWeiKeChengActivity activity, CheckedTextView view, String text) {
        activity.setLabel(view, text);
    }

    /**
     * Needs baseUrl to be set first. Both URLs end in "?" so that query parameters can be
     * appended.
     */
    private void initUrls() {
        this.videosUrl = this.baseUrl + "/api/v1/app/user/videos?";
        this.knowledgePointUrl = this.baseUrl + "/api/v1/app/user/knowledgePoint?";
    }

    /**
     * Requests the topic list; the response handler gets this activity to fill topicModel.
     */
    final void fetchKnowledgePoints() {
        this.http.getPlain(this, this.knowledgePointUrl, new MyWeiKeChengTopicResponseHandler(this), false);
    }

    private void bindViews() {
        ((TextView)this.findViewById(R.id.topbar_title)).setText(R.string.my_weikecheng);
        this.multiStateView = (MultiStateView)this.findViewById(R.id.myweikecheng_root);
        this.refreshLayout = (MaterialRefreshLayout)this.findViewById(R.id.myweikecheng_refresh);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.myweikecheng_recyclerview);
        this.knowledgeLayout = (LinearLayout)this.findViewById(R.id.myweikecheng_allknowledge);
        this.knowledgeArrow = (CheckedIconTextView)this.findViewById(R.id.myweikecheng_allknowledge_jiantou);
        this.knowledgeName = (CheckedTextView)this.findViewById(R.id.myweikecheng_allknowledge_name);
        this.subjectLayout = (LinearLayout)this.findViewById(R.id.myweikecheng_allxueke);
        this.subjectArrow = (CheckedIconTextView)this.findViewById(R.id.myweikecheng_allxueke_jiantou);
        this.subjectName = (CheckedTextView)this.findViewById(R.id.myweikecheng_allxueke_name);
    }

    /**
     * Must run after bindViews because it uses the bound views. The first load happens only while
     * no adapter exists, with request type 300.
     */
    private void setListeners() {
        this.subjectLayout.setClickable(true);
        this.subjectLayout.setOnClickListener(this);
        this.knowledgeLayout.setClickable(true);
        this.knowledgeLayout.setOnClickListener(this);
        this.refreshLayout.setLoadMore(true);
        this.refreshLayout.setMaterialRefreshListener(new MyWeiKeChengRefreshListener(this));
        if(this.videoAdapter == null) {
            this.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            this.loadVideos(300);
        }
    }

    /**
     * Request type 200 keeps the current page; any other type restarts at page 1, and 300 also
     * shows the loading state. Example: a load with type 200 at page 3 requests page 3, ten rows.
     */
    void loadVideos(int requestType) {
        if(requestType != 200) {
            this.page = 1;
        }

        if(requestType == 300) {
            this.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }

        // The Authorization header is set on the shared client before each request, with the token
        // read again each time.
        http.addHeader("Authorization", CommonUtils.getWeikeToken(this));
        RequestParams requestParams = new RequestParams();
        requestParams.put("limit", "10");
        requestParams.put("page", String.valueOf(this.page));
        if(!TextUtils.isEmpty(this.knowledgePointFilter)) {
            requestParams.put("knowledgePoint", this.knowledgePointFilter);
        }

        if(!TextUtils.isEmpty(this.gradeSubjectFilter)) {
            // The filter must be at least four characters long. For example "高中数学" sends grade
            // "高中" and subject "数学".
            requestParams.put("grade", this.gradeSubjectFilter.substring(0, 2));
            requestParams.put("subject", this.gradeSubjectFilter.substring(2, 4));
        }

        this.http.getWithParamsPlain(this, this.videosUrl, requestParams, new MyWeiKeChengListResponseHandler(this, requestType), false);
    }

    /**
     * The first call builds the adapter and attaches it with a vertical linear layout. Later calls
     * only update the footer for the current page, so the same list object keeps being shown.
     */
    final void setupRecyclerView() {
        if(this.videoAdapter == null) {
            this.videoAdapter = new VideoAdapter(this, this.videos, this, R.layout.item_myweikecheng);
            this.videoAdapter.updateFooterState(Integer.valueOf(this.page));
            this.videoAdapter.setOnItemClickListener(new MyWeiKeChengItemClickListener(this));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setAdapter(this.videoAdapter);
        }else{
            this.videoAdapter.setFooterState(this.page);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myweikecheng_allxueke:{
                this.showArrows(1);
                this.showSubjectPopup(view);
                break;
            }
            case R.id.myweikecheng_allknowledge:{
                this.showArrows(2);
                this.showKnowledgePopup(view);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Assumes the intent carries extras; topicId stays null when type is 1.
     */
    private void readIntentExtras() {
        this.type = getIntent().getExtras().getInt("type",1);
        if(this.type != 1) {
            this.topicId = getIntent().getExtras().getString("topicId");
        }
    }

    /**
     * Copies the fields of the selected video and the current topicId into a bundle for the second
     * publish screen, then closes this activity.
     */
    final void openPublishActivity() {
        if(this.selectedIndex >= 0) {
            MyWeiKeChengListModel.RowsEntity rowsEntity = this.videos.get(this.selectedIndex);
            Bundle bundle = new Bundle();
            bundle.putString("videoid", rowsEntity.getId());
            bundle.putString("fengmian", rowsEntity.getImage());
            bundle.putString("zhishidian", rowsEntity.getKnowledgePoint());
            bundle.putLong("shijian", rowsEntity.getUpdatedAt());
            bundle.putString("tigan", rowsEntity.getQuestionImage());
            bundle.putString("title", rowsEntity.getTitle());
            bundle.putString("topicId", this.topicId);
            this.launchAndFinish(WeiKe_SecondPublishActivity.class, bundle);
            this.finish();
        }

    }

    /**
     * Value 1 marks the subject filter as open; any other value marks the knowledge-point filter.
     */
    public void showArrows(int filterType) {
        if(filterType == 1) {
            this.subjectArrow.setChecked(true);
            this.subjectArrow.setText(this.getString(R.string.icon_up));
            this.subjectName.setChecked(true);
        }else{
            this.knowledgeArrow.setChecked(true);
            this.knowledgeArrow.setText(this.getString(R.string.icon_up));
            this.knowledgeName.setChecked(true);
        }
    }

    /**
     * Uses the same 1-versus-other choice as showArrows, so each filter is reset with the value it
     * was opened with.
     */
    final void resetArrows(int filterType) {
        if(filterType == 1) {
            this.subjectArrow.setChecked(false);
            this.subjectArrow.setText(this.getString(R.string.icon_down));
            this.subjectName.setChecked(false);
        }else{
            this.knowledgeArrow.setChecked(false);
            this.knowledgeArrow.setText(this.getString(R.string.icon_down));
            this.knowledgeName.setChecked(false);
        }
    }

    /**
     * Positions outside the topic list are ignored. The list is rebuilt in place because the
     * knowledge popup's adapter holds this same list. For example, a topic with three points gives
     * four entries, the first being the checked "all" entry.
     */
    final void updateKnowledgePoints(int position) {
        if(position >= 0 && position < this.topicModel.getList().size()) {
            this.knowledgePoints.clear();
            this.knowledgePoints.add(new AllXueKeModel("全部知识点", true));
            // Changing topic resets the knowledge-point label to the "all" entry.
            this.setLabel(this.knowledgeName, this.knowledgePoints.get(0).getTitle());
            // If the topic has no knowledge points, the popup is not created; an existing one is
            // refreshed so it shows only the "all" entry.
            if(this.topicModel.getList().get(position).getKnowledgePoint() != null && this.topicModel.getList().get(position).getKnowledgePoint().size() > 0) {
                int count = this.topicModel.getList().get(position).getKnowledgePoint().size();
                int i = 0;
                while(i < count) {
                    this.knowledgePoints.add(new AllXueKeModel(this.topicModel.getList().get(position).getKnowledgePoint().get(i), false));
                    ++i;
                }

                if(this.knowledgePopup != null) {
                    this.knowledgePopup.getAdapter().notifyDataSetChanged();
                }else{
                    this.createKnowledgePopup();
                }
            }else if(this.knowledgePopup != null) {
                this.knowledgePopup.getAdapter().notifyDataSetChanged();
            }
        }
    }

    void setLabel(CheckedTextView checkedTextView, String text) {
        checkedTextView.setText(text);
    }

    /**
     * Does nothing until topics have loaded. The popup is built once and reused, and its adapter
     * reads topicModel's list each time a row is bound.
     */
    private void showSubjectPopup(View view) {
        if(this.topicModel.getList() != null && this.topicModel.getList().size() != 0) {
            if(this.topicPopup == null) {
                TopicAdapter topicAdapter = new TopicAdapter(this, this.topicModel.getList(), this, R.layout.item_myweikecheng_pop);
                this.topicPopup = AdapterPopupWindow.create(this).setAdapter(topicAdapter).setOnItemSelectListener(new MyWeiKeChengTopicSelectListener(this));
            }
            this.topicPopup.show(view);
        }
    }

    /**
     * Also waits for topics to load; the popup is created on first open if updateKnowledgePoints
     * has not already created it.
     */
    private void showKnowledgePopup(View view) {
        if(this.topicModel.getList() != null && this.topicModel.getList().size() != 0) {
            if(this.knowledgePopup == null) {
                this.createKnowledgePopup();
            }
            this.knowledgePopup.show(view);
        }

    }

    /**
     * Fills the fixed subject choices; only the leading "all" entry starts checked.
     */
    private void initSubjects() {
        this.subjects.add(new AllXueKeModel("全部学科", true));
        this.subjects.add(new AllXueKeModel("高中数学", false));
        this.subjects.add(new AllXueKeModel("高中物理", false));
        this.subjects.add(new AllXueKeModel("高中化学", false));
        this.subjects.add(new AllXueKeModel("高中生物", false));
        this.subjects.add(new AllXueKeModel("高中地理", false));
        this.subjects.add(new AllXueKeModel("初中数学", false));
        this.subjects.add(new AllXueKeModel("初中化学", false));
        this.subjects.add(new AllXueKeModel("初中物理", false));
    }

    /**
     * The adapter is given the shared knowledgePoints list, so updateKnowledgePoints only needs to
     * notify it.
     */
    private void createKnowledgePopup() {
        KnowledgeAdapter knowledgeAdapter = new KnowledgeAdapter(this, this.knowledgePoints, this, R.layout.item_myweikecheng_pop);
        this.knowledgePopup = AdapterPopupWindow.create(this).setAdapter(knowledgeAdapter).setOnItemSelectListener(new MyWeiKeChengSubjectSelectListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_my_wei_ke_cheng);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.accessToken = CommonUtils.getWeikeToken(this);
        this.baseUrl = CommonUtils.getBaseUrl(this);
        // The calls below depend on this order: extras and baseUrl before the URLs, and views
        // before the listeners, which start the first load.
        this.readIntentExtras();
        this.initUrls();
        this.bindViews();
        this.initSubjects();
        this.setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 10009 replaces the selected row with the returned entity, 10012 removes a video by id,
     * and 10014 closes the screen; other codes are ignored.
     */
    public void onEventMainThread(BundleEvent bundleEvent) {
        int code = bundleEvent.code;
        if(code == 10009) {
            MyWeiKeChengListModel.RowsEntity rowsEntity = (MyWeiKeChengListModel.RowsEntity)bundleEvent.extras.getSerializable("entity");
            // For code 10009, selectedIndex must still point at a valid row, because the entity is
            // put back at that same position.
            this.videos.remove(this.selectedIndex);
            this.videos.add(this.selectedIndex, rowsEntity);
            this.videoAdapter.notifyItemChanged(this.selectedIndex);
        }else if(code == 10012) {
            this.removeVideo(bundleEvent.extras.getString("videoid"));
        }else if(code == 10014) {
            this.finish();
        }
    }

    /**
     * Empty ids are ignored. Only the first row whose id matches is removed, and the adapter is
     * told that position changed.
     */
    private void removeVideo(String videoId) {
        if(!TextUtils.isEmpty(videoId)) {
            for(int i=0; i<this.videos.size(); ++i) {
                if(videoId.equals(this.videos.get(i).getId())) {
                    this.videos.remove(i);
                    this.videoAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Binds one video row using the activity's type, its image loader and the fields of the row's
     * entity.
     */
    static class VideoAdapter extends BaseAdapter<MyWeiKeChengListModel.RowsEntity> {

        final MyWeiKeChengActivity activity;

        VideoAdapter(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
            super(list, context, layoutId);
            this.activity = activity;
        }

        @Override
        protected void bindItem(BaseViewHolder baseViewHolder, int position) {
            TextView timeView = baseViewHolder.findView(R.id.item_myweikecheng_time);
            TextView courseView = baseViewHolder.findView(R.id.item_myweikecheng_kecheng);
            TextView knowledgeView = baseViewHolder.findView(R.id.item_myweikecheng_title);
            TextView titleView = baseViewHolder.findView(R.id.item_myweikecheng_title_main);
            ImageView iconView = baseViewHolder.findView(R.id.item_myweikecheng_icon);
            View checkedView = baseViewHolder.findView(R.id.item_myweikecheng_checked);
            MyWeiKeChengListModel.RowsEntity rowsEntity = this.items.get(position);
            // Check markers are shown only when type is 2; in every other mode the marker is
            // hidden.
            if(this.activity.type == 2) {
                if(this.items.get(position).isCkecked()) {
                    checkedView.setVisibility(View.VISIBLE);
                }else{
                    checkedView.setVisibility(View.GONE);
                }
            }else{
                checkedView.setVisibility(View.GONE);
            }

            // Uses the video's update time; rows without a knowledge point show "无" after the
            // label.
            timeView.setText(CommonUtils.formatRelativeTime(((long)rowsEntity.getUpdatedAt())));
            if(!TextUtils.isEmpty(rowsEntity.getKnowledgePoint())) {
                knowledgeView.setText("知识点:" + rowsEntity.getKnowledgePoint());
            }else{
                knowledgeView.setText("知识点:无");
            }

            titleView.setText(rowsEntity.getTitle());
            // Grade and subject are joined with no separator, so they read in the same
            // four-character form the grade filter uses.
            courseView.setText(rowsEntity.getGrade() + rowsEntity.getSubject());
            this.activity.imageLoader.displayImage(rowsEntity.getImage(), iconView);
        }
    }

    /**
     * Binds rows from topicModel's list, which is the list passed in when the topic popup was
     * created.
     */
    static class TopicAdapter extends BaseAdapter<MyWeiKeChengTopicModel.ListEntity> {

        final MyWeiKeChengActivity activity;

        TopicAdapter(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
            super(list, context, layoutId);
            this.activity = activity;
        }

        @Override
        protected void bindItem(BaseViewHolder baseViewHolder, int position) {
            CheckedTextView checkedTextView = baseViewHolder.findView(R.id.item_myweiketang_pop_title);
            IconTextView iconTextView = baseViewHolder.findView(R.id.item_myweiketang_pop_checked);
            // Each row shows the topic's grade-subject text, and the checkmark is shown only for
            // entries marked checked.
            checkedTextView.setText(this.activity.topicModel.getList().get(position).getGradeSubject());
            if(this.activity.topicModel.getList().get(position).isChecked()) {
                iconTextView.setVisibility(View.VISIBLE);
            }else{
                iconTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the activity's knowledgePoints directly, so a rebuilt list shows up after
     * notifyDataSetChanged.
     */
    static class KnowledgeAdapter extends BaseAdapter<AllXueKeModel> {

        final MyWeiKeChengActivity activity;

        KnowledgeAdapter(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
            super(list, context, layoutId);
            this.activity = activity;
        }

        @Override
        protected void bindItem(BaseViewHolder baseViewHolder, int position) {
            CheckedTextView checkedTextView = baseViewHolder.findView(R.id.item_myweiketang_pop_title);
            IconTextView iconTextView = baseViewHolder.findView(R.id.item_myweiketang_pop_checked);
            checkedTextView.setText(this.activity.knowledgePoints.get(position).getTitle());
            if(this.activity.knowledgePoints.get(position).isChecked()) {
                iconTextView.setVisibility(View.VISIBLE);
            }else{
                iconTextView.setVisibility(View.GONE);
            }
        }
    }
}
