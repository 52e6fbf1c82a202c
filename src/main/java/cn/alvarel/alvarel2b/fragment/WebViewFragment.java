package cn.alvarel.alvarel2b.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * One class's evaluation web page. The page calls window.android.get_task_id(path) to open a task
 * (PingJiaJsInterface); flag picks that page's title.
 */
@EFragment(R.layout.fragment_webview)
public class WebViewFragment extends BaseFragment {

    @ViewById(R.id.pingjia_webview)
    WebView webView;

    public int flag;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @AfterViews
    void initViews() {
        flag = getArguments().getInt("flag");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.addJavascriptInterface(new PingJiaJsInterface(this, getActivity()), "android");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }
}
