/*
 * Caches one cell's ImageView as the cell view's tag so ImageGridAdapter can rebind it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;

public class ImageGridHolder {
    final ImageGridAdapter adapter;
    ImageView imageView;

    public ImageGridHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
