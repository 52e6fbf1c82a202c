package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.StuListAdapter;
import cn.alvarel.alvarel2b.model.StuListModel;
import cn.alvarel.alvarel2b.reponse.StuListResponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 班级学生列表，点击学生查看详情
 */
@EFragment(R.layout.fragment_stu_list)
public class StuListFragment extends BaseFragment {

    @ViewById(R.id.stu_list_stateView)
    MultiStateView stateView;
    @ViewById(R.id.stu_listview)
    ListView listView;

    String classId;
    /**
     * Id and name of the tapped student, set by StuListItemClickListener.
     */
    String sectionName;
    String gradeName;
    ArrayList<StuListModel> listItems;

    private String url = K12Application.getInstance().getSessionId() + "/layout/api/index/students.json?";

    public static StuListFragment newInstance(String classId) {
        StuListFragment fragment = new StuListFragment_();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void initViews() {
        classId = getArguments().getString("classId");
        listView.setOnItemClickListener(new StuListItemClickListener(this));
        loadList();
    }

    void loadList() {
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        prefStore.getWithParams(getActivity(), url, params, new StuListResponseHandler(this));
    }

    void parseList(String json) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            showList(gsonBuilder.create().fromJson(json, StuListResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showList(StuListResponse response) {
        listItems = response.getList();
        listView.setAdapter(new StuListAdapter(getActivity(), listItems));
    }

    void showError(String message) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
        ((TextView) stateView.findViewById(R.id.nodata_msg)).setText(message);
    }
}
