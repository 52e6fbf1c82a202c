/*
 * Item click listener that passes the tapped position to HomeworkContentFragment_.onPhotoItemClick
 * on its fragment, ignoring the clicked view and row id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeworkContentItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkContentFragment_ target;

    HomeworkContentItemClickListener(HomeworkContentFragment_ target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onPhotoItemClick(position);
    }
}
