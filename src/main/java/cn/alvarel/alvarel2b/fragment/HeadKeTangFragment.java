/*
 * Shows a class's in-class records for one course, grouped by class date and flattened into one
 * list. onActivityCreated calls initData, which reads the name and the class and course ids from
 * the arguments, sets up pull-to-refresh in both directions and requests the first page with
 * refresh type 3. HeadKeTangResponseHandler receives this fragment. parseResponse decodes the JSON
 * and calls showClasses, which merges entries sharing a class date, folds them into allClasses,
 * stamps each record with its group's date and rebuilds dataList for the adapter.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadKetangAdapter;
import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse;
import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse.ListEntity;
import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse.ListEntity.DataListEntity;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 课堂情况
 */
@EFragment(R.layout.activity_head_inclass)
public class HeadKeTangFragment extends BaseFragment {

    @ViewById(R.id.head_inclass_listview)
    PullToRefreshListView listView;

    @ViewById(R.id.head_inclass_state)
    MultiStateView stateView;


    private String courseId, classId, className;
    /**
     * Sent as per_page with every request; nothing shown here changes it from 0.
     */
    int perPage = 0;
    HeadKetangAdapter adapter;

    /**
     * Read once from the login info when the fragment object is constructed.
     */
    private String teacherId = K12Application.getInstance().getLoginInfo()
            .getUser_info().getTeacher_id();

    private String listUrl = K12Application.getInstance().getSessionId()
            + "/classmanage/api/v3/index/detail.json?";
    /**
     * Groups accumulated across responses; dataList is their flattened form and the list the
     * adapter holds, so it is cleared and refilled rather than replaced.
     */
    List<ListEntity> allClasses = new ArrayList<>();
    ArrayList<DataListEntity> dataList = new ArrayList<>();

    List<ListEntity> responseClasses = new ArrayList<>();
    boolean loadingMore = false;
    boolean firstLoad = true;

    /**
     * @param className 班级名
     * @param classId   班级id
     * @param courseId  课程id
     */
    public static HeadKeTangFragment_ newInstance(String className, String classId, String courseId) {

        Bundle args = new Bundle();
        args.putString("className", className);
        args.putString("classId", classId);
        // The course id is stored under the lowercase key courseid, and initData reads the same
        // key.
        args.putString("courseid", courseId);

        HeadKeTangFragment_ fragment = new HeadKeTangFragment_();

        fragment.setArguments(args);
        return fragment;
    }

    private void setupRefresh() {
        // 设置刷新模式，上拉，下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HeadKeTangRefreshListener(this));

    }

    /**
     * refreshType is not sent with the request; it is only handed to the response handler.
     */
    void loadClasses(int refreshType) {

        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        params.put("per_page", perPage);
        params.put("teacher_id", teacherId);
        params.put("course_id", courseId);

        prefStore.getWithParams(getActivity(), listUrl, params,
                new HeadKeTangResponseHandler(this, refreshType));
    }

    /**
     * @Title: showClasses
     * @Description: 将加载到的数据 显示在页面上
     */
    @UiThread
    void showClasses(HeadTeacherInclassResponse response) {
        CommonUtils.logWithTag("headinclass", "response = " + response);
        responseClasses = response.getList();
        CommonUtils.logWithTag("headinclass", "list size = " + responseClasses.size());

        // First pass: merge entries within this response that share a class date. After removing
        // index j, both tempSize and j are decremented so the element that slid into j is checked
        // next. For dates [5, 7, 5], entry 2's records join entry 0 and the list becomes [5, 7].
        int tempSize = responseClasses.size();

        for (int i = 0; i < tempSize; i++) {
            for (int j = i + 1; j < tempSize; j++) {
                if (responseClasses.get(i).getClass_date() == responseClasses
                        .get(j).getClass_date()) {
                    // 合并课堂的数据
                    responseClasses.get(i).getData_list()
                            .addAll(responseClasses.get(j).getData_list());
                    responseClasses.remove(j);
                    tempSize--;
                    j--;
                }
            }
        }

        // Second pass: fold the response into the existing groups. With allClasses [7] and a
        // merged response [5, 7], the 7 records join the existing group, leaving [5], which is
        // appended to give [7, 5].
        if (allClasses.size() == 0) {
            allClasses.addAll(responseClasses);

        } else {
            for (int i = 0; i < allClasses.size(); i++) {
                int tempRePertoriseSize = responseClasses.size();
                for (int j = 0; j < tempRePertoriseSize; j++) {
                    if (allClasses.get(i).getClass_date() == responseClasses
                            .get(j).getClass_date()) {
                        // 合并课堂的数据
                        allClasses.get(i).getData_list()
                                .addAll(responseClasses.get(j).getData_list());
                        responseClasses.remove(j);
                        tempRePertoriseSize--;
                        j--;
                    }
                }
            }
            allClasses.addAll(responseClasses);
        }

        // 逐条添加父级别日的 时间

        for (int i = 0; i < allClasses.size(); i++) {
            // Every record in every group is restamped with its group's date, including records
            // stamped on earlier responses.
            int parenttime = allClasses.get(i).getClass_date();
            int datalistsize = allClasses.get(i).getData_list().size();
            for (int j = 0; j < datalistsize; j++) {
                allClasses.get(i).getData_list().get(j)
                        .setParent_time(parenttime);
            }
        }

        // 添加完父级别时间 再来合并
        dataList.clear();
        for (int i = 0; i < allClasses.size(); i++) {
            dataList.addAll(allClasses.get(i).getData_list());
        }

        // The adapter is built once over dataList; later calls only notify it.
        if (adapter == null) {
            adapter = new HeadKetangAdapter(getActivity(), dataList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /*
       * 显示错误页面
       */
    public void showError(String errorText) {
        TextView nameView = (TextView) stateView.getViewForState(MultiStateView.ViewState.ERROR).findViewById(R.id.nodata_msg);
        nameView.setText(errorText);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    void parseResponse(byte[] responseBody, int refreshType) {

        // A null body is ignored with no change to the screen.
        if (responseBody != null) {

            try {

                String text = new String(responseBody);

                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();

                Gson gson = builder.create();
                HeadTeacherInclassResponse response = gson.fromJson(text, HeadTeacherInclassResponse.class);

                if (firstLoad) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    firstLoad = false;
                }
                showClasses(response);
            } catch (Exception e) {
                // On a decoding failure, the error page shows 暂无数据 if nothing has loaded yet;
                // otherwise a long toast shows the same text.
                if (firstLoad) {
                    showError("暂无数据");
                    firstLoad = false;
                } else {
                    showToast("暂无数据", Toast.LENGTH_LONG);
                }
            }
        }
    }

    void initData() {

        className = getArguments().getString("className");
        classId = getArguments().getString("classId");
        courseId = getArguments().getString("courseid");

        setupRefresh();
        loadClasses(3);

    }

    /**
     * Loading starts here instead of from view binding; by this point the views are already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


}
