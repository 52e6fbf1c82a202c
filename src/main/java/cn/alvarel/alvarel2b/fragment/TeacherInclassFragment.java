/*
 * Lists a teacher's classes for one course in a pull-to-refresh expandable list, with every group
 * expanded. readArguments reads the ids, sends the first request, and installs the refresh,
 * child-click and group-click listeners, each of which gets this fragment. loadClasses sends the
 * ids plus perPage; parseResponse decodes JSON text, and showClasses appends the groups and
 * rebuilds the adapter. showError swaps the state view to its error page, and a successful
 * activity result starts a RefreshRequest on a new thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.InnerClassAdapter;
import cn.alvarel.alvarel2b.reponse.TeacherInnerClassResponse;
import cn.alvarel.alvarel2b.reponse.TeacherInnerClassResponse.ListEntity;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_teacher_inclass_list)
public class TeacherInclassFragment extends BaseFragment {
    @ViewById(R.id.inclass_listview)
    PullToRefreshExpandableListView listView;
    @ViewById(R.id.stateView)
    MultiStateView stateView;
    private String teacherId;
    /**
     * Package-visible fields such as these ids, the adapter and the paging flags are left open to
     * the listeners and refresh code, which receive this fragment.
     */
    String courseId;
    String classId;
    private String courseName;
    InnerClassAdapter adapter;
    private String classesUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/teacher_index/teacher_class.json?";
    /**
     * Sent as the per_page parameter; it starts at 0 and is not written anywhere in this class.
     */
    int perPage = 0;
    /**
     * Set to false after the first response is shown; isLoading is not written in this class.
     */
    boolean firstLoad = true;
    boolean isLoading = false;
    ArrayList<ListEntity> groups = new ArrayList<>();
    /**
     * Holds only the groups from the latest response, while groups keeps the full list shown so
     * far.
     */
    private ArrayList<ListEntity> responseGroups = new ArrayList<>();

    public static TeacherInclassFragment newInstance(String teacherId, String classId, String courseId) {
        TeacherInclassFragment instance = new TeacherInclassFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("classId", classId);
        bundle.putString("courseId", courseId);
        instance.setArguments(bundle);
        return instance;
    }

    @UiThread
    void showClasses(TeacherInnerClassResponse response) {
        // Responses are appended, not replacing the list; for example, 3 groups and then 2 more
        // show 5 groups. Clearing for a fresh list has to happen before this call.
        responseGroups = response.getList();
        groups.addAll(responseGroups);
        // A new adapter is made on each response, and then every group is expanded; with 5 groups,
        // indexes 0 to 4 open.
        adapter = new InnerClassAdapter(getActivity(), groups);
        ((ExpandableListView) listView.getRefreshableView()).setAdapter(adapter);
        firstLoad = false;
        for (int i = 0; i < groups.size(); i++) {
            ((ExpandableListView) listView.getRefreshableView()).expandGroup(i);
        }
    }

    void parseResponse(String rs) {
        // A null body is skipped; any other text goes to Gson.
        if (rs != null) {
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            TeacherInnerClassResponse response = gson.create().fromJson(rs, TeacherInnerClassResponse.class);
            showClasses(response);
        }
    }

    @AfterViews
    void readArguments() {
        Bundle args = getArguments();
        teacherId = args.getString("teacherId");
        classId = args.getString("classId");
        courseId = args.getString("courseId");
        // newInstance does not store courseName, so it is null for fragments created that way.
        courseName = args.getString("courseName");
        // The request starts before the listeners below are set up; its result arrives through the
        // response handler.
        loadClasses();
        // BOTH lets a pull at the top and a pull at the bottom each reach the refresh listener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TeacherInclassRefreshListener(this));
        ((ExpandableListView) listView.getRefreshableView()).setOnChildClickListener(new TeacherInclassChildClickListener(this));
        ((ExpandableListView) listView.getRefreshableView()).setOnGroupClickListener(new TeacherInclassGroupClickListener(this));
    }

    final void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("course_id", courseId);
        params.put("class_id", classId);
        params.put("teacher_id", teacherId);
        params.put("per_page", perPage);
        // The version header is set on the shared helper before each GET request.
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(getActivity(), classesUrl, params, new TeacherInclassResponseHandler(this));
    }

    public void showError(String errorMsg) {
        // The error page of the state view must contain a nodata_msg TextView to hold the message.
        TextView msgView = (TextView) stateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.nodata_msg);
        msgView.setText(errorMsg);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK starts a refresh, which passes the request code along and runs on its
            // own thread, not the main thread.
            new Thread(new RefreshRequest(this, requestCode)).start();
        }
    }
}
