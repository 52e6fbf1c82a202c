/*
 * Shows an exam report in a ProgressWebView, reading the class id, exam id and isAll flag from the
 * arguments that newInstance sets. loadReport picks one of two report endpoints, formats the
 * query, and loads it with uid, time, version and signature headers.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_kaoshi_fenxi)
public class KaoShiFenXiFragment extends BaseFragment {
    @ViewById(R.id.webview)ProgressWebView webView;

    private String classId;
    private String examId;
    private boolean isAll;
    /**
     * Read when the fragment object is constructed, so login info must exist by then.
     */
    private String userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
    private String reportUrl;

    public static KaoShiFenXiFragment newInstance(String classId, String examId, boolean isAll) {
        KaoShiFenXiFragment fragment = new KaoShiFenXiFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("examId", examId);
        bundle.putBoolean("isAll", isAll);
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    void loadReport() {
        Bundle params = getArguments();
        classId = params.getString("classId");
        examId = params.getString("examId");
        isAll = params.getBoolean("isAll");
        // isAll selects the CoursesClassExam endpoint with exam_info_id; otherwise it uses
        // CourseClassExam with exam_id. For example, with isAll false, classId c1, examId e1 and
        // userId u1 give report?class_id=c1&exam_id=e1&uid=u1.
        if (isAll) {
            reportUrl = K12Application.getInstance().getSessionId() + "/situation/api/v2/CoursesClassExam/report" +
                    "?class_id=%1$s&exam_info_id=%2$s&uid=%3$s";
        }else {
            reportUrl = K12Application.getInstance().getSessionId() + "/situation/api/v2/CourseClassExam/report" +
                    "?class_id=%1$s&exam_id=%2$s&uid=%3$s";
        }
        String reportPath = String.format(reportUrl, classId, examId, userId);
        long time = System.currentTimeMillis();
        Map<String,String> extraHeaders = new HashMap<>();
        extraHeaders.put("uid",K12Application.getInstance().getLoginInfo().getUser_info().getUser_id());
        extraHeaders.put("time", String.valueOf(time));
        extraHeaders.put("K12AV","v2");
        // The signature covers the formatted path plus &time= and the same timestamp sent in the
        // time header, so both must use one value.
        extraHeaders.put("sign", CommonUtils.signApiPath(reportPath + "&time=" + time));
        CommonUtils.logMessage(" path = " + reportPath);
        webView.loadUrl(reportPath, extraHeaders);
    }

}
