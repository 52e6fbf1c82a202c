/*
 * Handles the class list response for HomeWorkActivity. The raw body is logged, the progress
 * dialog hidden, and CommonUtils.parseResponse turns the bytes into a ResponseModel. A status of
 * 200 sends the data, as text, to loadClasses. Any other status shows the server's own msg, and a
 * failed request shows no_data_error.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeWorkResponseHandler  extends ResultCallback {

    final HomeWorkActivity activity;

    HomeWorkResponseHandler(HomeWorkActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        CommonUtils.logWithTag("homeworkactivity","result response = " +new String(bytes));
        activity.hideProgressDialog();
        ResponseModel responseModel = CommonUtils.parseResponse(activity,bytes);
        // The status checked is the one inside the parsed body, not the HTTP status code i, which
        // is ignored.
        if (responseModel.getStatus() == 200) {
            // getData is turned into its string form with toString, and loadClasses parses that
            // text again.
            activity.loadClasses(responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(),Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.hideProgressDialog();
        activity.showToast(activity.getResources().getString(R.string.no_data_error),Toast.LENGTH_LONG);
    }
}
