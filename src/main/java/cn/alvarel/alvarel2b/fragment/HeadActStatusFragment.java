/*
 * Shows in a list how a class has completed a task. newInstance stores the task and class ids as
 * arguments. Once the views are bound, init reads them and loadStatus starts a signed GET through
 * prefStore with a HeadActStatusResponseHandler. parseStatus2 decodes a response body into a
 * HeadActStatusResponse, and showStatus puts its list into a StatusListAdapter.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ListView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.StatusListAdapter;
import cn.alvarel.alvarel2b.reponse.HeadActStatusResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_act_status)
public class HeadActStatusFragment extends BaseFragment {
    @ViewById(R.id.status_listview)
    ListView mListView;

    private String taskId;
    private String classId;

    /**
     * The value of getSessionId() is the prefix of the request path. With taskId "7" and classId
     * "3", loadStatus yields a path ending in
     * "class_task_completed_detail.json?task_id=7&class_id=3".
     */
    private String apiUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/class_task_completed_detail.json" +
            "?task_id=%1$s&class_id=%2$s";

    public static HeadActStatusFragment newInstance(String taskId, String classId) {
        // Creates the subclass that binds mListView and calls init. The ids travel in the
        // arguments Bundle.
        HeadActStatusFragment fragment = new HeadActStatusFragment_();
        Bundle arg = new Bundle();
        arg.putString("taskId", taskId);
        arg.putString("classId", classId);
        fragment.setArguments(arg);
        return fragment;
    }

    void showStatus(HeadActStatusResponse response) {
        StatusListAdapter adapter = new StatusListAdapter(getActivity(),
                response.getList());
        mListView.setAdapter(adapter);
    }

    @AfterViews
    void init() {
        // Expects the Bundle set by newInstance; a fragment created any other way has no arguments
        // here.
        Bundle arg = getArguments();
        taskId = arg.getString("taskId");
        classId = arg.getString("classId");
        loadStatus();
    }


    void loadStatus() {
        String apiPath = String.format(apiUrl, taskId, classId);
        prefStore.getSigned(getActivity(), apiPath,
                new HeadActStatusResponseHandler(this));

    }


    void parseStatus2(byte[] body) {
        try {
            // Decodes with the platform default charset, and only fields marked with Expose are
            // filled. Any exception, including a null response reaching showStatus, is printed,
            // and the list keeps its old adapter.
            String str = new String(body);
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            HeadActStatusResponse response = gson.create().fromJson(str,
                    HeadActStatusResponse.class);
            showStatus(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
