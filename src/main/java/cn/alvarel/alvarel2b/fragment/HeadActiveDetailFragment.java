/*
 * Shows one task's details for a class: name, type, date, publisher, receiving class and an HTML
 * body. newInstance packs the task and class ids. init reads them, enables JavaScript in the
 * WebView and calls loadDetail, which requests the path through prefStore with a
 * HeadActiveDetailResponseHandler. parseDetail decodes a response body into a HeadActiveDetModel,
 * and showDetail writes each field to its view.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadActiveDetModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_act_detail)
public class HeadActiveDetailFragment extends BaseFragment {

    @ViewById(R.id.mscrollview)
    ScrollView scrollView;

    @ViewById(R.id.active_name)
    TextView nameView;//活动名称
    @ViewById(R.id.active_type)
    TextView typeView;//类型名称
    @ViewById(R.id.active_date)
    TextView dateView;//日期
    @ViewById(R.id.active_publish)
    TextView publisherView;//发布人
    @ViewById(R.id.active_class)
    TextView classView;//班级
    @ViewById(R.id.mwebview)
    WebView webView;//webview

    private String taskId;
    private String classId;

    /**
     * Uses the same prefix pattern: ids "7" and "3" give a path ending in
     * "class_task_detail.json?task_id=7&class_id=3".
     */
    private String apiUrl = K12Application.getInstance().getSessionId() + "/moral/api/task/class_task_detail.json" +
            "?task_id=%1$s&class_id=%2$s";

    /**
     * @param headActiveId 德育活动id
     * @param classId      班级id
     */
    public static HeadActiveDetailFragment newInstance(String headActiveId, String classId) {
        HeadActiveDetailFragment fragment = new HeadActiveDetailFragment_();
        Bundle arg = new Bundle();
        // Stored under the key "taskId" even though the parameter is headActiveId, because init
        // reads that key.
        arg.putString("taskId", headActiveId);
        arg.putString("classId", classId);
        fragment.setArguments(arg);
        return fragment;
    }

    void showDetail(HeadActiveDetModel model) {
        nameView.setText(model.getName());
        typeView.setText(model.getType_name());
        publisherView.setText(model.getPublisher());
        // The class view shows the model's receiver value.
        classView.setText(model.getReceiver());
        dateView.setText(model.getDate());
        // Renders the HTML with the getSessionId() value as base URL, so relative links and images
        // in the content resolve against it. No history URL is recorded.
        webView.loadDataWithBaseURL(K12Application.getInstance().getSessionId(), model.getContent(), "text/html", "utf-8", null);
    }


    @AfterViews
    void init() {
        Bundle arg = getArguments();
        taskId = arg.getString("taskId");
        classId = arg.getString("classId");
        // WebView settings are applied before loadDetail, so the content arrives in a view that is
        // already configured.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        loadDetail();
    }

    void loadDetail() {
        String apiPath = String.format(apiUrl, taskId, classId);
        prefStore.getSigned(getActivity(), apiPath,
                new HeadActiveDetailResponseHandler(this));
    }

    void parseDetail(byte[] body) {
        try {
            // Uses the platform default charset. A parse failure, or a null model reaching
            // showDetail, is printed, and the views keep their previous text.
            String str = new String(body);
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            HeadActiveDetModel model = gson.create().fromJson(str,
                    HeadActiveDetModel.class);
            showDetail(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
