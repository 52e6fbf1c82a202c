/*
 * Handles the subject-list reply for MyWeiKeChengActivity. It stores the parsed topic model, puts
 * a synthetic "all subjects" entry first, and builds the knowledge-point choices the first time. A
 * non-200 status leaves the state unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.MyWeiKeChengTopicModel;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class MyWeiKeChengTopicResponseHandler extends ResultCallback {

  private final MyWeiKeChengActivity activity;

  MyWeiKeChengTopicResponseHandler(final MyWeiKeChengActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    final ResponseModel model = CommonUtils.parseResponseStatusCode(activity, responseBody);
    if (model.getStatus() == 200) {
      try {
        // Clearing hasMore stops the list reply handler from calling fetchKnowledgePoints again
        // after later page loads.
        activity.hasMore = false;
        activity.topicModel = activity.fromJson(MyWeiKeChengTopicModel.class, model.getData().toString());
        activity.topicIndex = 0;
        // The inserted entry labelled 全部学科 sits at index 0, is checked by default, and matches
        // topicIndex 0. The subject listener treats position 0 as "no subject filter".
        MyWeiKeChengTopicModel.ListEntity entity = new MyWeiKeChengTopicModel.ListEntity();
        entity.setChecked(true);
        entity.setGradeSubject("全部学科");
        activity.topicModel.getList().add(0, entity);

        // Knowledge points are built for index 0 only while the popup does not exist yet, so a
        // later reply does not rebuild an open popup's data.
        if (activity.knowledgePopup == null) {
          activity.updateKnowledgePoints(0);
        }
      } catch (Exception e) {
        // Parse errors are printed. hasMore is already false by then, so the fetch is not retried
        // by the list handler.
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] errorResponse, final Throwable error) {
  }
}
