package cn.alvarel.alvarel2b.fragment;

import android.webkit.WebView;

import cn.alvarel.alvarel2b.BaseFragment;

/**
 * 体检详情: TiZhiContentResponseHandler loads the returned HTML into its web view.
 */
public class TiJianFragment extends BaseFragment {
    WebView webView;
}
