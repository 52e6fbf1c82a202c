/*
 * Opens VideoDetailsActivity for the selected micro-course. The selected id is used as an index
 * into fragment.videoList, and that video's id goes into the Bundle under "videoid".
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;

import cn.alvarel.alvarel2b.activity.VideoDetailsActivity;
import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;

/**
 * 点击监听
 *
 */

class WeiKeChengItemClickListener implements ItemSelectListener {
    final My_WeiKeChengListFragment fragment;

    WeiKeChengItemClickListener(My_WeiKeChengListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int id) {
        Bundle bundle = new Bundle();
        // Appending "" turns the id into text, so the extra is stored as a String.
        bundle.putString("videoid", fragment.videoList.get(id).getId() + "");
        fragment.openActivity(VideoDetailsActivity.class, bundle);
    }
}
