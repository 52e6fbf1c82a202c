/*
 * Runnable whose run calls the fragment's updateClassList, so that call can be handed to anything
 * that accepts a Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

class ContactsRefreshRunnable implements Runnable {
    final ParentAllContactFragment_ fragment;

    ContactsRefreshRunnable(ParentAllContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateClassList();
    }

}
