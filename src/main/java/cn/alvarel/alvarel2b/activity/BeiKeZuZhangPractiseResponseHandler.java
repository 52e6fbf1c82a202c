/*
 * Receives the practice-list result for one load mode. It stops the pull-to-refresh animation and
 * closes the dialog. On status 200 it hands the data and the mode to onPractiseResponse; on any
 * other status it shows the server message. The mode decides whether an error status empties the
 * list.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class BeiKeZuZhangPractiseResponseHandler extends ResultCallback {
  final BeiKeZuZhangPractiseActivity activity;
  final int loadMode;

  BeiKeZuZhangPractiseResponseHandler(BeiKeZuZhangPractiseActivity activity, int loadMode) {
    this.activity = activity;
    this.loadMode = loadMode;
  }

  /**
   * 请求成功
   *
   * @param statusCode 状态码
   * @param headers    响应头
   * @param responseBody 响应内容
   */
  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    // The refresh indicator is stopped before parsing, so it ends whatever the body holds.
    activity.listView.onRefreshComplete();
    ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);
    activity.dismissDialog();
    if (responseModel.getStatus() == 200) {
      BeiKeZuZhangPractiseActivity.onPractiseResponse(activity, responseModel.getData(), loadMode);
    } else {
      // Only mode 2, the pull-down reload, clears the shown rows on an error status; a mode-3 load
      // keeps them.
      if (loadMode == 2) {
        activity.practiseList.clear();
        activity.practiseAdapter.notifyDataSetChanged();
      }
      activity.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
    }
  }

  /**
   * 请求失败
   *
   * @param statusCode    状态码
   * @param headers       响应头
   * @param responseBody  响应内容
   * @param error         异常信息
   */
  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    // A transport failure leaves the list as it is in every mode and shows a fixed message.
    activity.listView.onRefreshComplete();
    activity.dismissDialog();
    activity.showToast("请求失败", Toast.LENGTH_SHORT);
  }
}
