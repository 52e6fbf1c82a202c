/*
 * Forwards item taps from the contacts list to the fragment's onContactClick, passing only the
 * tapped row position; the tapped view and row id are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class ContactsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  private final FragmentALLContacts_ contacts;

  ContactsItemClickListener(
      FragmentALLContacts_ contacts) {
    this.contacts = contacts;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
    contacts.onContactClick(position);
  }

}
