/*
 * Handles the activity's data request. On success the body is parsed first and the progress dialog
 * hidden, then either parseDetails runs or a no-data toast is shown. A failed request hides the
 * dialog and shows a network error toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class GradeExerciseResponseHandler extends ResultCallback {
    final GradeExerciseAnalysisActivity activity;
    GradeExerciseResponseHandler(GradeExerciseAnalysisActivity activity) { this.activity=activity; }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            String result = activity.parseResponse(bytes);
            activity.hideProgressDialog();
            // A parseResponse result of "false" marks an unusable body.
            if (!"false".equals(result)) {
                activity.parseDetails(result.getBytes());
            } else {
                activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            activity.hideProgressDialog();
            activity.showToast(activity.getResources().getString(R.string.message_net_error),Toast.LENGTH_LONG);
        }
    }
