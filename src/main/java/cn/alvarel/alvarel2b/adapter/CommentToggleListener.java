/*
 * Opens a confirmation dialog when a comment's public/private button is tapped, and gives the
 * dialog a ToggleConfirmListener that carries this listener's adapter, comment and list position
 * on to the confirm step.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.model.HeadActCommentModel;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class CommentToggleListener implements View.OnClickListener {
    final HeadActExpandAdapter adapter;
    final HeadActCommentModel comment;
    final int position;

    CommentToggleListener(HeadActExpandAdapter adapter, HeadActCommentModel comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MyCustomDialog dialog;
        // Status 1 asks to make the comment non-public; any other status asks to make it public.
        if (comment.getStatus() == 1) {
            dialog = new MyCustomDialog(adapter.context, "设置此条评论不公开");
        } else {
            dialog = new MyCustomDialog(adapter.context, "设置此条评论公开");
        }
        dialog.show();
        dialog.setListener(new ToggleConfirmListener(this, dialog));
    }
}
