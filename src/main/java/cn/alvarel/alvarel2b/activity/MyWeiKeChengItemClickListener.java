/*
 * Reacts to a tap on a video row in MyWeiKeChengActivity, with behaviour that depends on the
 * activity's type field. In type 1 it opens the publish screen with the tapped entry; otherwise it
 * moves a single check mark to the tapped row and opens publishing.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;

import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;
import cn.alvarel.alvarel2b.model.MyWeiKeChengListModel;

class MyWeiKeChengItemClickListener implements ItemSelectListener {

  private final MyWeiKeChengActivity activity;

  MyWeiKeChengItemClickListener(final MyWeiKeChengActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(final int position) {
    if (activity.type == 1) {
      // Remembers the tapped row, then passes its RowsEntity in a Bundle with type 300 to
      // WeiKe_StartPublishActivity.
      activity.selectedIndex = position;
      MyWeiKeChengListModel.RowsEntity entity = activity.videos.get(position);
      Bundle bundle = new Bundle();
      bundle.putInt("type", 300);
      bundle.putSerializable("entity", entity);
      activity.launchWithExtras(WeiKe_StartPublishActivity.class, bundle);
    } else {
      // The bounds check skips the uncheck while selectedIndex is -1 or stale. Example:
      // selectedIndex 2, tap 5 unchecks row 2, checks row 5, sets selectedIndex to 5.
      if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.videos.size()) {
        activity.videos.get(activity.selectedIndex).setCkecked(false);
      }
      activity.videos.get(position).setCkecked(true);
      activity.selectedIndex = position;
      // The adapter is refreshed before openPublishActivity, so the new check mark is drawn.
      activity.videoAdapter.notifyDataSetChanged();
      activity.openPublishActivity();
    }
  }
}
