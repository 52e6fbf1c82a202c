/*
 * Handles the class exercise analysis request. Both outcomes close the progress dialog first. A
 * successful body goes through parseData and then on to parseResponse, or else a no-data toast is
 * shown; a failed request shows a network-error toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class ClassExerciseAnalysisResponseHandler extends ResultCallback {
  final ClassExerciseAnalysisActivity activity;

  ClassExerciseAnalysisResponseHandler(ClassExerciseAnalysisActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    activity.dismissDialog();
    String content = activity.parseData(responseBody);
    // The string "false" from parseData means no data. Any other content is turned back into bytes
    // for parseResponse.
    if (!"false".equals(content)) {
      activity.parseResponse(content.getBytes());
    } else {
      activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    activity.dismissDialog();
    activity.showToast(activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
  }

}
