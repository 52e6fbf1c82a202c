/*
 * Answers the comment visibility dialog built on long press. Confirm toggles the comment at the
 * stored position and replaces the confirmation with a loading dialog. Cancel only closes the
 * confirmation.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class HomeDetailConfirmDialogListener
		implements ConfirmDialogListener {
	final HomeDetailCommentLongClickListener parent;
	final int position;

	HomeDetailConfirmDialogListener(HomeDetailCommentLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// The position is the one captured when the long press built this listener. toggleShow
		// runs before the confirmation is dismissed and before the loading dialog opens.
		this.parent.activity.toggleShow(this.position);
		this.parent.activity.progressDialog2.dismiss();
		this.parent.activity.showProgressDialog("", this.parent.activity.getResources().getString(R.string.loading));
	}

	@Override
	public void onCancel() {
		this.parent.activity.progressDialog2.dismiss();
	}
}
