package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.MyWeiKeChengListModel;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

/**
 * Applies a video-list page reply to MyWeiKeChengActivity. loadMode tells how the load started:
 * 100 is pull-to-refresh, 200 is load-more and 300 is a filter change. Mode 200 appends to videos;
 * the other modes replace the list. The reply's next page sets the pager and load-more state. The
 * refresh spinner matching the mode is stopped on both success and failure.
 */
class MyWeiKeChengListResponseHandler extends ResultCallback {

  private final MyWeiKeChengActivity activity;
  private final int loadMode;

  MyWeiKeChengListResponseHandler(final MyWeiKeChengActivity activity, final int loadMode) {
    super();
    this.activity = activity;
    this.loadMode = loadMode;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    CommonUtils.logWithTag("weike", "response = " + new String(responseBody));
    ResponseModel model = CommonUtils.parseResponseStatusCode(activity, responseBody);
    if (model.getStatus() == 200) {
      // Any mode other than load-more clears the old rows first and brings the view back to
      // CONTENT if it was showing EMPTY or ERROR.
      if (loadMode != 200) {
        activity.videos.clear();
        if (MultiStateView.ViewState.CONTENT != activity.multiStateView.getViewState()) {
          activity.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
      }
      try {
        // If parsing throws, the exception is only printed. For modes 100 and 300 the list has
        // already been cleared, so it may stay empty.
        MyWeiKeChengListModel list = activity.fromJson(MyWeiKeChengListModel.class, model.getData().toString());
        activity.page = list.getNextPage();
        activity.videos.addAll(list.getRows());
        // A next page of -1 marks the last page, and load-more is disabled. Example: nextPage 3
        // keeps load-more on and the next loadVideos fetches page 3.
        if (activity.page == -1) {
          activity.refreshLayout.setLoadMore(false);
        } else {
          activity.refreshLayout.setLoadMore(true);
        }
        // hasMore is still true only until the topic reply handler clears it, so knowledge points
        // are fetched once, after the first successful list.
        if (activity.hasMore) {
          activity.fetchKnowledgePoints();
        }
        activity.setupRecyclerView();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // A non-200 status during a filter reload shows the EMPTY state; for refresh or load-more
      // the server message is toasted and the current rows stay.
      if (loadMode == 300) {
        activity.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
      } else {
        activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
      }
    }
    // Mode 300 has no refresh spinner, so only 100 and 200 need to be closed.
    if (loadMode == 100) {
      activity.refreshLayout.finishRefresh();
    } else if (loadMode == 200) {
      activity.refreshLayout.finishRefreshLoadMore();
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] errorResponse, final Throwable error) {
    CommonUtils.logWithTag("weike", "on fail");
    // Every failure, including a failed load-more, switches the whole view to ERROR.
    activity.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    if (loadMode == 100) {
      activity.refreshLayout.finishRefresh();
    } else if (loadMode == 200) {
      activity.refreshLayout.finishRefreshLoadMore();
    }
  }
}
