/*
 * Shows a student's classroom activities in a pull-to-refresh list that grows one page at a time.
 * onCreate reads the student, class and name arguments, onCreateView resets the paging state and
 * finds the list, and onActivityCreated shows a progress dialog, wires the listeners and requests
 * the first page. Each signed request carries lastId as the paging cursor; parseResponse4 turns
 * the JSON bytes into a response, and showList appends its items and stores the next cursor. For
 * each view, the adapter is created on the first page and only notified for later pages.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ActiveListAdapter;
import cn.alvarel.alvarel2b.model.ActiveListModel;
import cn.alvarel.alvarel2b.reponse.ActiveListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * 课堂活动列表Fragment
 *
 *
 */
@EFragment
public class ActiveListFragment extends BaseFragment {

    String studentId;
    String studentName;
    /**
     * Paging cursor sent as last_id; it starts empty for the first page of a view, and each
     * response replaces it with the server's value.
     */
    String lastId = "";
    private String classId;

    private View rootView;
    PullToRefreshListView listView;

    /**
     * Session id prefix plus three positional placeholders that loadData fills in the order
     * student id, class id, last id.
     */
    private String requestUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/student_lists.json?student_id=%1$s&class_id=%2$s&last_id=%3$s";

    private ActiveListAdapter adapter;
    private ArrayList<ActiveListModel> pageItems = new ArrayList<ActiveListModel>();
    /**
     * All rows loaded so far for this view; the adapter is built on this same list, so appending
     * to it and notifying refreshes the screen.
     */
    ArrayList<ActiveListModel> items = new ArrayList<ActiveListModel>();
    /**
     * True until the first page of the current view arrives; it decides between building the
     * adapter and notifying it.
     */
    private boolean firstLoad = true;


    /**
     * 创建Fragment
     *
     * @param studentId   当前学生id
     * @param classId     当前班级id
     * @param studentName 学生名称
     * @return the active list fragment
     */
    public static ActiveListFragment newInstance(String studentId, String classId, String studentName) {
        // Builds the subclass so that showList calls are posted to the main thread through its
        // handler.
        ActiveListFragment fragment = new ActiveListFragment_();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示列表数据
     *
     * @param response 返回列表数据
     */
    @UiThread
    void showList(ActiveListResponse response) {
        // The page replaces pageItems but is appended to items, so earlier pages stay in the list.
        pageItems = response.getList();
        lastId = response.getLast_id();
        items.addAll(pageItems);

        // First page: make the adapter over items and attach it. Later pages: the same list object
        // has grown, so notifying is enough.
        if (firstLoad) {
            firstLoad = false;
            adapter = new ActiveListAdapter(getActivity(), items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化列表控件
     */
    void initListView() {
        // 允许下拉和上拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new ActiveListRefreshListener(this));

        listView.setOnItemClickListener(new ActiveListItemClickListener(this));
    }


    /**
     * 加载列表
     */
    void loadData() {
        // Example: student 12, class 3 and lastId 40 give
        // student_lists.json?student_id=12&class_id=3&last_id=40 after the session prefix.
        String url = String.format(requestUrl, studentId, classId, lastId);
        prefStore.getSigned(getActivity(), url, new ActiveListResponseHandler(this));
    }


    /**
     * 处理网络请求返回
     *
     * @param data the data
     */
    void parseResponse4(byte[] data) {
        try {
            if (data != null) {
                // Decodes with the platform default charset, and Gson then reads only the fields
                // marked with @Expose.
                String content_json = new String(data);
                com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
                gson.excludeFieldsWithoutExposeAnnotation();
                ActiveListResponse responseData = gson.create()
                        .fromJson(content_json, ActiveListResponse.class);
                // A missing body, a null parse result, a null list or any exception all end in the
                // same no-data toast, and in those cases showList is not called.
                if (responseData != null && responseData.getList() != null) {
                    showList(responseData);
                } else {
                    showToast(getActivity().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
                }
            } else {
                showToast(getActivity().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getActivity().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }

    }

    /* (non-Javadoc)
     * @see Fragment#onActivityCreated(Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView was found in onCreateView, which the framework runs before onActivityCreated,
        // so the listeners attach to the current view.
        showProgressDialog("", getResources().getString(R.string.loading));
        initListView();
        loadData();
    }

    /* (non-Javadoc)
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; a fragment created without them gets a
        // NullPointerException here.
        studentId = getArguments().getString("studentId");
        classId = getArguments().getString("classId");
        studentName = getArguments().getString("studentName");
    }

    /* (non-Javadoc)
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_active_list, container, false);
        // A new view starts from the first page and gets its own adapter.
        firstLoad = true;
        lastId = "";
        items.clear();
        listView = (PullToRefreshListView) rootView.findViewById(
                R.id.active_listview);
        return rootView;
    }
}
