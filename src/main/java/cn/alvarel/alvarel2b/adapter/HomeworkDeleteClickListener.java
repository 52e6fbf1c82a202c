/*
 * Delete-button handler for one homework child row: it remembers the row's group and child
 * positions and opens a confirmation dialog that hands those positions to
 * HomeworkDeleteConfirmListener.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class HomeworkDeleteClickListener implements View.OnClickListener {
    final HomeworkExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    HomeworkDeleteClickListener(HomeworkExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // Stored on the adapter rather than in a local because the confirm listener dismisses it
        // through adapter.confirmDialog.
        adapter.confirmDialog = new MyCustomDialog(adapter.context, "确认要删除吗?");
        adapter.confirmDialog.show();
        adapter.confirmDialog.setListener(new HomeworkDeleteConfirmListener(this));
    }
}
