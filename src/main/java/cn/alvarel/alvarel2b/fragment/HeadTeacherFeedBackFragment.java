/*
 * Shows a head teacher the parent feedback for one task and class as a pull-to-refresh list,
 * loaded page by page with a signed GET. onCreate reads the task and class ids from the arguments
 * set by newInstance, and the teacher id from saved login info. onActivityCreated finds the list
 * view and starts the first load. Each response is parsed with Gson into HeadTeacherFeedBackModel
 * and passed to showFeedback, which appends to feedbackItems and moves lastId forward. Ignore and
 * recommend post an event id to their own endpoints.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.FeedBackAdapter;
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel.ListEntity;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * 班主任获取家长反馈
 */
@EFragment
public class HeadTeacherFeedBackFragment extends BaseFragment {
    private FeedBackAdapter feedbackAdapter;
    PullToRefreshListView pullListView;
    /**
     * The session id string is the prefix and is read once, when the fragment object is built.
     * loadFeedbacks fills the four positional slots in the order task, class, last id, teacher.
     */
    private String apiUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/class_feedback_lists.json?task_id=%1$s&class_id=%2$s&last_id=%3$s&teacher_id=%4$s";
    private HeadTeacherFeedBackModel feedbackModel = new HeadTeacherFeedBackModel();

    private String classId;
    private String taskId;
    private String teacherId;
    /**
     * The adapter holds this same list by reference, so appends and removals made here show after
     * notifyDataSetChanged.
     */
    ArrayList<ListEntity> feedbackItems = new ArrayList<ListEntity>();
    private boolean firstLoad = true;
    /**
     * Paging cursor sent as last_id. It starts at 0 and is replaced by the last_id of each
     * response.
     */
    int lastId = 0;

    /**
     * 首次加载，初始化实例
     */
    void initAndLoad() {
        // Refresh mode and listener are set before the first request goes out.
        setupRefresh();
        loadFeedbacks();
    }

    /**
     * 加载反馈列表
     */
    void loadFeedbacks() {
        // Example: task 7, class 3, lastId 0 and teacher 12 give
        // ...task_id=7&class_id=3&last_id=0&teacher_id=12. The int lastId prints through %3$s as
        // its decimal text.
        String apiPath = String.format(apiUrl, taskId, classId, lastId, teacherId);
        CommonUtils.logWithTag("feedback fragment", "apipath = " + apiPath);
        // The request uses the current activity, so the fragment must be attached; the handler is
        // given this fragment.
        prefStore.getSigned(getActivity(), apiPath, new HeadTeacherFeedBackResponseHandler(this));
    }

    void parseFeedbacks(byte[] responseBody) {
        // A null body is ignored silently, and parse failures are only printed, so the list stays
        // as it was on bad input.
        if (responseBody != null) {
            try {
                String response = new String(responseBody);
                com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
                // Only fields marked with Gson's @Expose are read from the JSON.
                gson.excludeFieldsWithoutExposeAnnotation();
                HeadTeacherFeedBackModel parent = gson.create().fromJson(response, HeadTeacherFeedBackModel.class);
                showFeedback(parent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示反馈 - 首次展示时，需要设置适配器
     *
     * @param feedbackmodel 家长反馈数据
     */
    @UiThread
    void showFeedback(HeadTeacherFeedBackModel feedbackmodel) {
        // Items are appended, never replaced, so each page adds to what is already shown.
        feedbackItems.addAll(feedbackmodel.getList());
        lastId = feedbackmodel.getLast_id();
        // The adapter is built once over feedbackItems. Later pages only need a change
        // notification because the adapter reads the same list.
        if (firstLoad) {
            feedbackAdapter = new FeedBackAdapter(getActivity(), feedbackItems, HeadTeacherFeedBackFragment.this);
            pullListView.setAdapter(feedbackAdapter);
            firstLoad = false;
        } else {
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 为列表设置刷新模式
     */
    private void setupRefresh() {
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new HeadTeacherFeedBackRefreshListener(this));
    }

    /**
     * 从列表中移除一条已忽略的反馈
     */
    private void removeFeedbackItem(ListEntity item) {
        // Removal matches by equals on ListEntity. If the item is not in the list, nothing is
        // removed but the adapter is still notified.
        feedbackItems.remove(item);
        feedbackAdapter.notifyDataSetChanged();
    }

    /**
     * Static package entry point that lets other classes reach the private removeFeedbackItem.
     */
    static void onFeedbackIgnored(HeadTeacherFeedBackFragment fragment, ListEntity item) {
        fragment.removeFeedbackItem(item);
    }

    /**
     * 忽略某个消息提醒
     */
    public void ignoreFeedback(final int position, int id) {
        String apiPath = K12Application.getInstance().getSessionId() + "/moral/api/task/feedback_ignore.json";
        RequestParams params = new RequestParams();
        params.add("event_id", String.valueOf(id));
        // position must be a valid index into feedbackItems at call time, since the entry is
        // fetched here and handed to the response handler. id is sent as the event_id form field.
        prefStore.postSigned(apiPath, params, new HeadTeacherFeedBackPageResponseHandler(HeadTeacherFeedBackFragment.this, feedbackItems.get(position)));
    }

    /**
     * 推荐家长消息
     */
    public void recommendFeedback(int id, final SubmitCallback callback) {
        String apiPath = K12Application.getInstance().getSessionId() + "/moral/api/task/feedback_recommend.json";
        RequestParams params = new RequestParams();
        params.add("event_id", String.valueOf(id));
        // The caller's callback goes to the response handler together with this fragment. The list
        // is not changed here.
        prefStore.postSigned(apiPath, params, new HeadTeacherFeedBackSubmitResponseHandler(HeadTeacherFeedBackFragment.this, callback));
    }

    public static HeadTeacherFeedBackFragment newInstance(String classId, String taskId) {
        // Creates the annotation subclass, so showFeedback runs through its main-thread handler.
        HeadTeacherFeedBackFragment fragment = new HeadTeacherFeedBackFragment_();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("task_id", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_headteacher_feedback, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pullListView = (PullToRefreshListView) getView().findViewById(R.id.head_teacher_feedback_pulllv);
        // When the view is rebuilt while the adapter survives, the old adapter is reattached
        // before another page is requested with the current lastId.
        if (feedbackAdapter != null) {
            pullListView.setAdapter(feedbackAdapter);
        }
        initAndLoad();

        pullListView.setOnItemClickListener(new
                                                    HeadTeacherFeedBackItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getArguments().getString("task_id");
        classId = getArguments().getString("class_id");
        // Needs saved login info to exist. Its teacher id fills the fourth slot of apiUrl.
        teacherId = CommonUtils.getSavedLoginInfo(getActivity()).getUser_info().getTeacher_id();
    }

}
