/*
 * Handles the reply to a class evaluation list request. It first stops the dialog and the list's
 * refresh indicator, then hands a usable result to the activity's parseResponse or shows a no-data
 * toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class ClassEvaluateResponseHandler extends ResultCallback {
        final ActivityHeadClassEvaluate activity;
        ClassEvaluateResponseHandler(ActivityHeadClassEvaluate activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            // Both run before parsing so the spinner and refresh state clear even when the result
            // is unusable.
            activity.dismissDialog();
            activity.listView.onRefreshComplete();
            String result = activity.parseData(responseBody);
            if (!"false".equals(result)) {
                activity.parseResponse(result.getBytes());
            } else {
                activity.showToast(activity.getResources().getString(
                        R.string.no_data_error), Toast.LENGTH_LONG);
            }
        }

        /**
         * On failure the same cleanup runs, followed by a network error toast.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            activity.dismissDialog();
            activity.listView.onRefreshComplete();
            activity.showToast(activity.getResources().getString(
                    R.string.message_net_error), Toast.LENGTH_LONG);
        }
    }
