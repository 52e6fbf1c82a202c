/*
 * Runnable whose run calls the fragment's updateContactList, so the contact list reload can be
 * handed to anything that accepts a Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * 回调响应
 * 
 */
class ContactsReloadRunnable implements Runnable {
    final ParentAllContactFragment_ fragment;

    ContactsReloadRunnable(ParentAllContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateContactList();
    }

}
