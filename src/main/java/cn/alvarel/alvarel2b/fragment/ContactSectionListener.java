/*
 * Moves the contact list to the first row of the letter picked in the side index. Only the
 * letter's first character is looked up in the adapter.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.widget.SectionIndexListener;

/**
 * 侧滑选择联系人
 * 
 */
class ContactSectionListener implements SectionIndexListener {
    final ParentAllContactFragment fragment;

    ContactSectionListener(ParentAllContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionSelected(String letter) {
        int position = (fragment).contactAdapter.getPositionForSection(letter
                .charAt(0));
        // A position of -1 means the adapter found no row for that letter, so the list stays where
        // it is.
        if (position != -1) {
            (fragment).contactListView.setSelection(position);
        }
    }
}
