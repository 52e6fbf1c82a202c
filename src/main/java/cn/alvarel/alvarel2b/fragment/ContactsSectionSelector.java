/*
 * Scrolls the contacts list to the first row of the section whose letter was picked in the section
 * index; it does nothing when there is no adapter or the letter has no rows.
 */
package cn.alvarel.alvarel2b.fragment;

class ContactsSectionSelector implements cn.alvarel.alvarel2b.widget.SectionIndexListener {
  private final FragmentALLContacts contacts;

  ContactsSectionSelector(
      FragmentALLContacts contacts) {
    this.contacts = contacts;
  }

  @Override
  public void onSectionSelected(String s) {
    if (contacts.adapter == null) {
      return;
    }
    int index = contacts.adapter.getPositionForSection(s.charAt(0));
    if (index != -1) {
    	contacts.contactListView.setSelection(index);
    }

  }

}
