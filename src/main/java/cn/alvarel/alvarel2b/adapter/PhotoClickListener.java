/*
 * Forwards a tap on a photo cell to the adapter's previewListener with the view, the position
 * captured at bind time and whether the camera cell is shown. Nothing happens while no listener is
 * set.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

        private final PhotoGridAdapter adapter;

        private final int position;

        PhotoClickListener(PhotoGridAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override public void onClick(View view) {
            if (adapter.previewListener != null) {
                adapter.previewListener.onItemState(view, position, adapter.isCameraShown());
            }
        }
    }
