/*
 * Routes the detail request result for HeadEvaluateDetailActivity. Network failures and empty
 * results each end in a long toast, and usable data goes to parseDetail.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;

import org.apache.http.Header;

class HeadEvaluateDetailResponseHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final HeadEvaluateDetailActivity activity;

    HeadEvaluateDetailResponseHandler(HeadEvaluateDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        activity.showToast(activity.getResources().getString(R.string.message_net_error),
                Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String data = activity.parseResponse(responseBody);
        // parseResponse yields the string "false" when there is no usable data. Other text is
        // re-encoded with the default charset for parseDetail.
        if (!"false".equals(data)) {
            activity.parseDetail(data.getBytes());
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_data_error),
                    Toast.LENGTH_LONG);
        }
    }
}
