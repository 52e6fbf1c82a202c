/*
 * Shows one task for one class: a header web view with the teacher's comment, above an expandable
 * list of feedback and comments. After the views are bound, readArguments takes the task and class
 * ids, adds the header and attaches group and child listeners. onActivityCreated then requests the
 * task details, and showResponse fills the header and the list on the UI thread. loadComments
 * posts a separate signed request for one event's comments while a progress dialog is shown, and
 * passes the caller's callback to its response handler. reload repeats the task request.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadActExpandAdapter;
import cn.alvarel.alvarel2b.model.HeadActCommentModel;
import cn.alvarel.alvarel2b.model.HeadActFeedbackModel;
import cn.alvarel.alvarel2b.reponse.HeadActShowResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_act_show)
public class HeadActShowFragment extends BaseFragment {

    @ViewById(R.id.show_listview)
    ExpandableListView listView;

    private String taskId, classId;

    private HeadActExpandAdapter adapter;
    /**
     * Replaced with each response in showResponse and handed to the adapter together with comments
     * and total.
     */
    ArrayList<HeadActFeedbackModel> feedbacks;
    private ArrayList<HeadActCommentModel> comments;
    private String total;
    private WebView webView;

    /**
     * The session id is the URL prefix; task_id and class_id are supplied as parameters in
     * loadTaskShow.
     */
    private String taskShowUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/class_task_show.json?";

    public static HeadActShowFragment newInstance(String task_id, String class_id) {
        HeadActShowFragment headActShowFragment = new HeadActShowFragment_();
        Bundle args = new Bundle();
        args.putString("taskId", task_id);
        args.putString("classId", class_id);
        headActShowFragment.setArguments(args);
        return headActShowFragment;
    }

    /**
     * Runs on the UI thread because it sets the adapter, expands groups and loads HTML into the
     * header web view.
     */
    @UiThread
    void showResponse(HeadActShowResponse headActShowResponse) {
        feedbacks = headActShowResponse.getFeedback();
        comments = headActShowResponse.getComments();
        total = headActShowResponse.getTotal();
        // The teacher comment is loaded as an HTML string with no base URL, so relative links in
        // it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, headActShowResponse.getTeacher_comment(), "text/html", "utf-8", null);
        adapter = new HeadActExpandAdapter(getActivity(), feedbacks, comments, total, HeadActShowFragment.this);
        listView.setAdapter(adapter);
        // Expands groups 0 and 1, so the adapter must report at least two groups.
        for (int i = 0; i < 2; i++) {
            listView.expandGroup(i);
        }
    }

    void parseResponse(String response) {
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Parse failures, and anything thrown before showResponse is scheduled, are only
            // printed.
            showResponse(gson.fromJson(response, HeadActShowResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadComments(String id, ResultCallback resultCallback) {

        // The dialog is shown before the request is sent. The response handler receives both this
        // fragment and the caller's callback.
        showProgressDialog("", this.getResources().getString(R.string.loading));
        String url = K12Application.getInstance().getSessionId() + "/moral/api/task/comment_show.json";
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        prefStore.postSigned(url, params, new HeadActRefreshResponseHandler(this, resultCallback));
    }

    @AfterViews
    void readArguments() {
        Bundle bundle = this.getArguments();
        taskId = bundle.getString("taskId");
        classId = bundle.getString("classId");
        setupHeader();
        setupListeners();
    }

    void setupHeader() {
        // The header is added here, before showResponse sets the adapter; older Android versions
        // require list headers to be added before the adapter is set.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_task_show, null);
        webView = (WebView) headView.findViewById(R.id.head_webview);
        listView.addHeaderView(headView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so scripts inside the teacher-comment HTML can run in the header.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    void setupListeners() {
        listView.setOnGroupClickListener(new HeadActGroupClickListener(this));
        listView.setOnChildClickListener(new HeadActChildClickListener(this));
    }

    void loadTaskShow() {
        RequestParams params = new RequestParams();
        params.put("task_id", taskId);
        params.put("class_id", classId);
        prefStore.getWithParams(getActivity(), taskShowUrl, params, new HeadActShowResponseHandler(this));
    }

    public void reload() {
        try {
            // Any exception from building or sending the request is swallowed.
            loadTaskShow();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point readArguments has run, because @AfterViews methods run when the view is
        // created, and that happens before onActivityCreated. So taskId and classId are already
        // set.
        loadTaskShow();
    }
}
