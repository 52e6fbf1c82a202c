/*
 * Handles an index reply. The list's refresh state ends first. A parsed status of 200 passes the
 * data string to the fragment's parseResponse, and a network failure shows the error message as a
 * long toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class IndexResponseHandler extends ResultCallback {
    final IndexFragment target;

    IndexResponseHandler(IndexFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        target.listView.onRefreshComplete();
        ResponseModel responseModel = CommonUtils.parseResponse(target.getActivity(), responseBody);
        // only a 200 reply carries data (an error envelope has none)
        if (responseModel.getStatus() == 200) {
            target.parseResponse(responseModel.getData().toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.listView.onRefreshComplete();
        // A non-200 status on success shows no toast; only a request failure does.
        target.showToast(target.getString(R.string.error_msg), Toast.LENGTH_LONG);
    }
}
