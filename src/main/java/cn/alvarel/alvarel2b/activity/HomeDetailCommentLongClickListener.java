/*
 * On a long press of a comment, picks dialog texts from that comment's isshow value and opens a
 * confirmation dialog. The dialog is stored in the activity's progressDialog2, and a listener that
 * keeps the row position is attached for the confirm step.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.ItemLongClickListener;
import cn.alvarel.alvarel2b.model.NoticeCommentModel;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class HomeDetailCommentLongClickListener
		implements ItemLongClickListener {
	final HomeDetailActivity activity;

	HomeDetailCommentLongClickListener(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		NoticeCommentModel comment = (NoticeCommentModel) this.activity.comments.get(position);
		String show = null;
		String title = null;
		// An isshow of "0" offers to make the comment public. Any other value, null included,
		// offers to hide it.
		if ("0".equals(comment.getIsshow())) {
			show = "设置公开此条评论？";
			title = "设置后所有家长都能看到此评论";
		} else {
			show = "设置此条评论不公开？";
			title = "设置后所有家长无法看到此评论";
		}
		this.activity.progressDialog2 = new MyCustomDialog(this.activity, show, title);
		this.activity.progressDialog2.show();
		// The dialog is kept on the activity so that HomeDetailConfirmDialogListener can dismiss
		// it later through the same field.
		this.activity.progressDialog2.setListener(new HomeDetailConfirmDialogListener(this, position));
	}
}
