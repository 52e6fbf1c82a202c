/*
 * Lists a class's homework in an expandable pull-to-refresh list, paging with a last_id cursor.
 * onCreate derives the class id, course ids and list URL from the ClassesModel argument and the
 * saved school domain. initViews runs once views are bound; it sets refresh mode and listeners and
 * sends the first request. Replies are parsed with Gson in parseHomework and shown by
 * showHomeworkList, which appends to homeworkItems, expands every group and stores the next
 * cursor. Returning from request codes 1 or 2 clears the list and reloads from the first page.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HomeworkExpandableAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.HomeworkListModel;
import cn.alvarel.alvarel2b.reponse.HomeworkListReponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.MultiStateView.ViewState;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 作业列表页面
 */
@EFragment
public class HomeWorkListFragment extends BaseFragment {

    private View rootView;
    @ViewById(R.id.homework_list_listview)
    PullToRefreshExpandableListView expandableListView;
    @ViewById(R.id.stateView)
    MultiStateView stateView;

    private ClassesModel classesModel;

    /**
     * The saved school's domain plus the list path ending in "?". The query parameters come from
     * requestHomework.
     */
    private String listUrl;
    private String className;

    String classId;
    public static Fragment newInstance(ClassesModel classesModel) {
        HomeWorkListFragment fragment = new HomeWorkListFragment_();
        Bundle args = new Bundle();
        args.putParcelable("classesModel", classesModel);
        fragment.setArguments(args);
        return fragment;
    }

    //发送请求参数
    String courseIds = "";
    /**
     * Paging cursor. An empty string asks for the first page, and it is reset to empty whenever
     * the list is reloaded.
     */
    String lastId = "";

    /**
     * Holds only the latest page and is replaced on each reply. homeworkItems holds the
     * accumulated list the adapter shows.
     */
    private ArrayList<HomeworkListModel> pageItems = new ArrayList<HomeworkListModel>();
    ArrayList<HomeworkListModel> homeworkItems = new ArrayList<HomeworkListModel>();
    HomeworkExpandableAdapter homeworkAdapter;
    //是否首次请求
    private boolean firstLoad = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                CommonUtils.logMessage("homework fragment");
                // Cursor and list are cleared before the request, so the reply rebuilds the list
                // from the first page instead of appending to old items.
                lastId = "";
                homeworkItems.clear();
                requestHomework();
                break;
        }
    }

    /**
     * 展示作业列表
     */
    @UiThread
    void showHomeworkList(HomeworkListReponse homeworkListReponse) {

        //填充列表数据
        if (homeworkListReponse != null) {
            pageItems = homeworkListReponse.getList();
            // Each page is appended: with pages of 10 and then 5 items, the list holds 15.
            homeworkItems.addAll(pageItems);


            // The adapter is created once over homeworkItems. Later pages only notify it, since it
            // reads the same list.
            if (firstLoad) {
                firstLoad = false;
                homeworkAdapter = new HomeworkExpandableAdapter(getActivity(), homeworkItems, courseIds, classId);
                expandableListView.getRefreshableView().setAdapter(homeworkAdapter);
            } else {
                homeworkAdapter.notifyDataSetChanged();
            }
        }
        // Every group is expanded, even after a null reply. With 15 groups, indexes 0 through 14
        // are expanded.
        for (int i = 0; i < homeworkItems.size(); i++) {
            expandableListView.getRefreshableView().expandGroup(i);
        }
        // The cursor moves only on a non-null reply, so after a null reply the next request asks
        // for the same page.
        if (homeworkListReponse != null) {
            lastId = homeworkListReponse.getLast_id();
        }
    }

    /**
     * 解析作业列表请求回调结果
     */
    void parseHomework(String response) {
        try {
            // A null response shows the generic error toast. A parse failure is only printed,
            // leaving the list as it was.
            if (response != null) {
                com.google.gson.GsonBuilder ls = new com.google.gson.GsonBuilder();
                // Only fields marked with Gson's @Expose are read.
                ls.excludeFieldsWithoutExposeAnnotation();
                HomeworkListReponse homeworkListReponse = ls.create().fromJson(response, HomeworkListReponse.class);
                showHomeworkList(homeworkListReponse);
            } else {
                showToast(getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化页面
     */
    @AfterViews
    void initViews() {
        // BOTH enables pulling from the top and from the bottom of the list.
        expandableListView.setMode(PullToRefreshBase.Mode.BOTH);
        //首次加载数据
        requestHomework();

        expandableListView.setOnRefreshListener(new HomeWorkRefreshListener(this));


        //执行收缩分组点击操作
        expandableListView.getRefreshableView().setOnGroupClickListener(new HomeWorkGroupClickBlocker(this));

        //作业分组子项点击事件
        expandableListView.getRefreshableView().setOnChildClickListener(new HomeWorkChildClickListener(this));
    }

    public void showError(String msg) {
        // Writes msg into the nodata_msg text view of the error-state layout, then switches to
        // that state. The error layout must contain that id.
        View errView = stateView.getView(ViewState.ERROR);
        TextView tv = (TextView) errView.findViewById(R.id.nodata_msg);
        tv.setText(msg);
        stateView.setViewState(ViewState.ERROR);
    }

    /**
     * 发送作业列表请求
     */
    void requestHomework() {
        RequestParams params = new RequestParams();
        // All four values go as query parameters on the GET. teacher_id is read from the saved
        // login info on every call.
        params.put("last_id", lastId);
        params.put("class_id", classId);
        params.put("course_ids", courseIds);
        params.put("teacher_id", CommonUtils.getSavedLoginInfo(getActivity()).getUser_info().getTeacher_id());
        // The K12AV header is set on prefStore before every request.
        prefStore.addHeader("K12AV", "v4");
        prefStore.getWithParams(getActivity(), listUrl, params, new HomeWorkListResponseHandler(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classesModel = getArguments().getParcelable("classesModel");
        // Needs the classesModel argument set by newInstance; class id, name and course ids are
        // all read from it here.
        classId = classesModel.getClass_id();
        className = classesModel.getName();
        courseIds = classesModel.getCourse_id();
        listUrl = CommonUtils.getSavedSchoolModel(getActivity()).getDomain() +
                "/homework/api/homework/lists.json?";
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_homework, container,
                false);
        return rootView;
    }

}
