/*
 * Connects script in the fragment's WebView to native navigation: a page call opens
 * PingJiaWebListActivity_ with an absolute URL and a title chosen by the fragment's flag.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.PingJiaWebListActivity_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

public class PingJiaJsInterface {

    final WebViewFragment fragment;
    Context context;

    public PingJiaJsInterface(WebViewFragment fragment ,Context context){
        this.fragment =fragment;
        this.context =context;
    }

    /**
     * Only methods with this annotation can be called from page script; a path such as "/a"
     * becomes the saved school domain + "/mobile/a".
     */
    @JavascriptInterface
    public void get_task_id(String url){

        String _url = CommonUtils.getSavedSchoolModel(fragment.getActivity()).getDomain()+"/mobile"+url;
        CommonUtils.logMessage("get_task_id url = "+_url);
        String title = "";
        // flag 0 picks the pingjia_student title; any other value picks pingjia_detail.
        if (((WebViewFragment)fragment).flag == 0) {
            title = fragment.getString(R.string.pingjia_student);
        } else {
            title = fragment.getString(R.string.pingjia_detail);
        }
        PingJiaWebListActivity_.intentBuilder(fragment.getActivity()).extra("url", _url).extra("title", title).start();
    }

}
