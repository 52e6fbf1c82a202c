/*
 * Removes a picked image at a list position. The same index is dropped from both photoUris and
 * selectedPhotos, which must stay aligned, and then photoAdapter is told its data changed.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class NoticePublishImageRemoveCallback implements OnDeleteListener {

    final NoticePublishActivity activity;

    NoticePublishImageRemoveCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.photoUris.remove(position);
        activity.selectedPhotos.remove(position);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
