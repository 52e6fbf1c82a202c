/*
 * Answers the delete confirmation dialog. Confirm shows a loading dialog, closes the confirmation
 * and calls deleteNotice. Cancel only closes the confirmation.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class HomeDetailDialogListener
		implements ConfirmDialogListener {
	final HomeDetailActivity activity;

	HomeDetailDialogListener(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The loading dialog opens before deleteNotice is called, so it is already showing when
		// the request starts.
		this.activity.showProgressDialog("", this.activity.getResources().getString(R.string.loading));
		this.activity.deleteDialog.dismiss();
		this.activity.deleteNotice();
	}

	@Override
	public void onCancel() {
		this.activity.deleteDialog.dismiss();
	}
}
