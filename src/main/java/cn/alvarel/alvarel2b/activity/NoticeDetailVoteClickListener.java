package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.VoteOptions;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * Submits the user's vote on a notice. It scans the option list for a checked VoteOptions entry,
 * asks the user to vote first if there is none, and otherwise posts a signed request whose reply
 * goes to NoticeDetailSubmitCallback.
 */
class NoticeDetailVoteClickListener implements View.OnClickListener {

  final NoticeDetailActivity activity;
  /**
   * A raw ArrayList whose items are cast to VoteOptions, so any other element type fails with
   * ClassCastException on click.
   */
  private final ArrayList list;

  NoticeDetailVoteClickListener(final NoticeDetailActivity activity, final ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onClick(final View view) {
    // -1 means nothing is checked. If several items are checked, the last one wins. Example: ids 7
    // (unchecked) and 9 (checked) give option 9.
    int option = -1;
    for (int i = 0; i < list.size(); i++) {
      if (((VoteOptions) list.get(i)).isChecked()) {
        option = ((VoteOptions) list.get(i)).getOption_id();
      }
    }
    if (option == -1) {
      activity.showToast("请先投票", Toast.LENGTH_LONG);
    } else {
      // The loading dialog is shown before the request is posted.
      activity.showProgressDialog("", activity.getResources().getString(R.string.loading));
      // The endpoint path is appended to the value from getSessionId().
      String url = K12Application.getInstance().getSessionId() + "/noticet/api/noticet/vote.json";
      RequestParams params = new RequestParams();
      params.add("option", String.valueOf(option));
      params.add("notice_id", ((NoticeDetailActivity) (activity)).noticeId);
      params.add("teacher_id", activity.teacherId);
      // The callback is given this listener rather than the activity.
      activity.http.postSigned(url, params, new NoticeDetailSubmitCallback(this));
    }
  }
}
