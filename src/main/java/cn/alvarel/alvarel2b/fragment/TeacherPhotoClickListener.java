/*
 * Opens the photo pager for a tapped photo. It hands over the whole file list given at
 * construction together with the tapped position.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;

import java.util.ArrayList;

class TeacherPhotoClickListener implements AdapterView.OnItemClickListener{
  final TeacherInClassDetailFragment fragment;
  /**
   * Fixed at construction and sent whole with every tap.
   */
  final ArrayList files;
  TeacherPhotoClickListener(TeacherInClassDetailFragment fragment, ArrayList files) {
    this.fragment=fragment;
    this.files=files;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PhotoPagerActivity_.intentBuilder(fragment.getActivity())
        .extra("files", files)
        .extra("position", position)
        .start();
  }
}
