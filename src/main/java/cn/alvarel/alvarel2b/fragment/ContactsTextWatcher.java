/*
 * Hands the whole current search text to FragmentALLContacts.filterContacts on every change, so
 * each keystroke, deletion or paste refilters from the full string.
 */
package cn.alvarel.alvarel2b.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the search text as it is typed.
 */
class ContactsTextWatcher implements TextWatcher {
    final FragmentALLContacts fragment;

    ContactsTextWatcher(FragmentALLContacts fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.filterContacts(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
