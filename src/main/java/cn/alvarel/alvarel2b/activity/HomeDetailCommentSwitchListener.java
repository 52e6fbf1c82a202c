/*
 * Reacts to the comment switch. Turning comments on or off shows a loading dialog, sends "1" or
 * "0" through changeCommentEnable, and changes the label text. Both are skipped while the
 * activity's needsRefresh flag is set.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.CommentSwitchListener;

class HomeDetailCommentSwitchListener
		implements CommentSwitchListener {
	final HomeDetailActivity activity;

	HomeDetailCommentSwitchListener(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsEnabled() {
		// While needsRefresh is true the switch change is ignored: no request is sent, no dialog
		// opens and the label keeps its text.
		if (!this.activity.needsRefresh) {
			this.activity.showProgressDialog("", this.activity.getResources().getString(R.string.loading));
			this.activity.changeCommentEnable("1");
			this.activity.commentTextView.setText("关闭评论");
		}
	}

	@Override
	public void onCommentsDisabled() {
		if (!this.activity.needsRefresh) {
			this.activity.showProgressDialog("", this.activity.getResources().getString(R.string.loading));
			this.activity.changeCommentEnable("0");
			this.activity.commentTextView.setText("打开评论");
		}
	}
}
