/*
 * Fills a grid with the files of a practise detail. Entries whose type is "0" load a thumbnail
 * URL, built by CommonUtils from the file URL, through the fragment's image loader. All other
 * entries show a fixed file icon. Cells are recycled through an ImageGridHolder kept in each
 * view's tag.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

class PractiseDetailsDetailImageAdapter extends BaseListAdapter<
    PractiseDetailsDetailModel.FilesEntity> {

  final PractiseDetailsDetailFragment fragment;

  public PractiseDetailsDetailImageAdapter(PractiseDetailsDetailFragment fragment, Context context,
      ArrayList models) {
    super(context, models);
    this.fragment = fragment;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final ImageGridHolder holder;
    // Only a fresh cell is inflated and gets a holder; a recycled cell already carries one in its
    // tag.
    if (convertView == null) {
      holder = new ImageGridHolder(this);
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.item_imageview_gridview, parent, false);
      holder.imageView = (ImageView) convertView.findViewById(R.id.item_imageview_gridview);
      convertView.setTag(holder);
    } else {
      holder = (ImageGridHolder) convertView.getTag();
    }
    // The else branch matters for recycled cells: without it, a cell reused for a non-image file
    // would keep the picture of its previous entry.
    if ("0".equals(items.get(position).getType())) {
      fragment.imageLoader.displayImage(CommonUtils.getQiniuThumbnailUrl(fragment.getActivity(),
          items.get(position).getUrl()), holder.imageView);
    } else {
      holder.imageView.setImageResource(R.mipmap.file);
    }
    return convertView;
  }
}
