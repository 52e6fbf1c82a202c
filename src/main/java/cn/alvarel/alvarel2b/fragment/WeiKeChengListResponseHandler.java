/*
 * Handles one page of the micro-course list. loadType records how the request started: 100 comes
 * from pull-to-refresh and 200 from load-more. When the parsed status is 200, every load type
 * except 200 clears videoList and ensures the CONTENT state before the new page is appended.
 * Load-more instead appends to the existing list. On any other status, only load type 300 switches
 * to EMPTY.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.model.WeiKeChengModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class WeiKeChengListResponseHandler extends ResultCallback {
    final My_WeiKeChengListFragment fragment;
    final int loadType;

    WeiKeChengListResponseHandler(My_WeiKeChengListFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        CommonUtils.logWithTag("weikefragment", "response = " + new String(responseBody));
        ResponseModel responseModel = CommonUtils.parseResponseStatusCode(fragment.getActivity(),
                responseBody);
        if (responseModel.getStatus() == 200) {
            if (loadType != 200) {
                fragment.videoList.clear();
                if (MultiStateView.ViewState.CONTENT != fragment.multiStateView.getViewState()) {
                    fragment.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }
            try {
                // When isResumed is set, the fragment's loadStatus runs before the page is parsed.
                if (fragment.isResumed) {
                    fragment.loadStatus();
                }
                // If parsing fails or the list is missing, the exception is only printed.
                // initAdapter is then skipped, and videoList keeps its earlier state, which may
                // already have been cleared above.
                WeiKeChengModel model = fragment.fromJson(WeiKeChengModel.class,
                        responseModel.getData().toString());
                CommonUtils.logWithTag("weike list", "list size = " + model.getList().size());
                fragment.videoList.addAll(model.getList());
                fragment.initAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (loadType == 300) {
            fragment.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
        // Runs after both status branches, so the refresh or load-more indicator stops whether or
        // not the data could be used. Load type 300 finishes neither.
        if (loadType == 100) {
            fragment.refreshLayout.finishRefresh();
        } else if (loadType == 200) {
            fragment.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Every transport failure sets ERROR, whatever the load type, including load-more.
        fragment.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        if (loadType == 100) {
            fragment.refreshLayout.finishRefresh();
        } else if (loadType == 200) {
            fragment.refreshLayout.finishLoadMore();
        }
    }
}
