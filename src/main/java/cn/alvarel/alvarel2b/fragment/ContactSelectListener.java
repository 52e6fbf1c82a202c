/*
 * Forwards clicks in the class list to the fragment's onClassItemClicked, passing the clicked
 * row's position and dropping the view and row id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

/**
 * 班级列表点击回调
 *
 */

class ContactSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final ParentAllContactFragment_ fragment;

    ContactSelectListener(ParentAllContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.onClassItemClicked(position);
    }

}
