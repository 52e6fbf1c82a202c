/*
 * Handles the reply to the receiver list request on the selection screen. It closes the dialog and
 * checks the body with parseData. On a usable result it passes the raw body, not the parsed
 * string, to parseReceivers.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class SelectResponseHandler extends ResultCallback {
        final InnerSelectActivity activity;

        SelectResponseHandler(InnerSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            activity.dismissDialog();
            String result = activity.parseData(responseBody);
            if (!"false".equals(result)) {
                activity.parseReceivers(responseBody);
            } else {
                activity.showToast(activity.getResources().getString(
                        R.string.no_data_error), Toast.LENGTH_LONG);
            }
        }

        /**
         * On failure it shows the same no-data message as an unusable result, then closes the
         * dialog.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            activity.showToast(activity.getResources().getString(
                    R.string.no_data_error), Toast.LENGTH_LONG);
            activity.dismissDialog();
        }
    }
