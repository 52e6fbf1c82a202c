/*
 * Handles a notice data reply. The pull-to-refresh list leaves its refreshing state in every case.
 * Only a parsed status of 200 passes the data's string form to parseNotices; other statuses and
 * failures show nothing.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class IndexDataResponseHandler extends ResultCallback {
    final IndexFragment target;

    IndexDataResponseHandler(IndexFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        target.listView.onRefreshComplete();
        ResponseModel responseModel = CommonUtils.parseResponse(target.getActivity(), responseBody);
        if (responseModel.getStatus() == 200) {
            target.parseNotices(responseModel.getData().toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.listView.onRefreshComplete();
    }
}
