/*
 * Receives the grade classes reply for the class selection screen and always closes the loading
 * dialog first. The body is parsed into a ResponseModel, and only a model status of 200 hands its
 * data to the activity's static onClassesResponse.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * Handles the grade classes request: status 200 data goes to the activity, anything else shows the
 * server message.
 */
class SelectClassesResponseHandler extends ResultCallback {
  final BeiKeZuZhangLianXiSelextClassesActivity activity;

  SelectClassesResponseHandler(BeiKeZuZhangLianXiSelextClassesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    // Dismissed before parsing on both paths, so the spinner closes even when the body carries an
    // error status.
    activity.dismissDialog();
    ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);
    // This is the status inside the parsed body, not the HTTP statusCode, which is ignored here.
    if (responseModel.getStatus() == 200) {
      BeiKeZuZhangLianXiSelextClassesActivity.onClassesResponse(activity, responseModel.getData());
    } else {
      activity.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    activity.dismissDialog();
    // Network or HTTP failures show a fixed toast text instead of a server message.
    activity.showToast("请求失败", Toast.LENGTH_SHORT);
  }
}
