/*
 * Forwards a tap on the camera cell to the adapter's cameraClickListener, read at click time, and
 * does nothing while that field is null.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

        private final PhotoGridAdapter adapter;

        CameraClickListener(PhotoGridAdapter adapter) {
            this.adapter = adapter;
        }

        @Override public void onClick(View view) {
            if (adapter.cameraClickListener != null) adapter.cameraClickListener.onClick(view);
        }
    }
