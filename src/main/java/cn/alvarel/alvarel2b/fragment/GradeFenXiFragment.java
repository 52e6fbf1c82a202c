/*
 * Loads an exam analysis page into a progress web view with signing headers. newInstance stores a
 * URL template and an exam id. initViews fills the template with the exam id and the logged-in
 * user's id. It then sends uid, time, a version header and a sign computed over the path with
 * "&time=" and the same timestamp appended.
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
public class GradeFenXiFragment extends BaseFragment{

    @ViewById(R.id.webview)
    public ProgressWebView webView;

    private String examId;
    private String url;
    /**
     * Read when the fragment is constructed, so login info must already be present.
     */
    private String userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();

    public static GradeFenXiFragment newInstance(String url, String examId) {
        GradeFenXiFragment fragment = new GradeFenXiFragment_();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void initViews() {
        Bundle bundle = getArguments();
        examId = bundle.getString("examId");
        url = bundle.getString("url");
        // The template takes the exam id first and the user id second. Example:
        // "...exam=%s&uid=%s" with "9" and "42" gives "...exam=9&uid=42".
        String path = String.format(url, examId, userId);
        // One timestamp is used for both the time header and the signed string, so the two match.
        long time = System.currentTimeMillis();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("uid", K12Application.getInstance().getLoginInfo().getUser_info().getUser_id());
        extraHeaders.put("time", String.valueOf(time));
        extraHeaders.put("K12AV", "v2");
        // Example: with the path "...uid=42" and a time of 1000, the signed string is
        // "...uid=42&time=1000", while the URL itself carries no time parameter.
        extraHeaders.put("sign", CommonUtils.signApiPath(path +"&time=" + time));
        CommonUtils.logMessage(" path = " + path);

        // The headers apply to this load request.
        webView.loadUrl(path, extraHeaders);
    }
}
