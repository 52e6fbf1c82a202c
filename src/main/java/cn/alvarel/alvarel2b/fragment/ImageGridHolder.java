/*
 * Caches one grid cell's image view so the detail image adapter can rebind recycled cells.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.ImageView;

class ImageGridHolder {
  ImageView imageView;
  final PractiseDetailsDetailImageAdapter adapter;

  ImageGridHolder(PractiseDetailsDetailImageAdapter adapter) {
    this.adapter = adapter;
  }
}
