/*
 * Click handler for a feedback row's delete control: it keeps the adapter, row position and
 * entity, and on click shows a confirmation dialog whose DeleteDialogCallback reads these three
 * fields if the user confirms.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class DeleteClickListener implements View.OnClickListener {
    final int position;
    final HeadTeacherFeedBackModel.ListEntity entity;
    final FeedBackAdapter owner;

    DeleteClickListener(FeedBackAdapter owner, int position, HeadTeacherFeedBackModel.ListEntity entity) {
        this.owner = owner;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        final MyCustomDialog dialog = new MyCustomDialog(owner.context, "你确认删除吗?");
        dialog.setListener(new DeleteDialogCallback(this, dialog));
        dialog.show();
    }
}
