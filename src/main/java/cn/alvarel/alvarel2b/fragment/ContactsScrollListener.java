/*
 * Keeps the pinned section header (topLayout with topLetter) in step with the first visible row of
 * the contacts list. When the next section's first row scrolls up into the header, the header is
 * pushed up with it. The listener reads and writes the fragment's adapter, topLayout, topLetter
 * and selectedPosition fields directly, so those fields are state shared with the fragment.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class ContactsScrollListener implements android.widget.AbsListView.OnScrollListener {
  private final FragmentALLContacts contacts;

  ContactsScrollListener(
      FragmentALLContacts contacts) {
    this.contacts = contacts;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // No contacts means no adapter; the list reports a scroll as soon as this listener is set.
    if (contacts.adapter == null) {
      return;
    }
    // A section value is treated as a character code, because the header text is (char)section;
    // for example, section 65 shows "A".
    int section = contacts.adapter.getSectionForPosition(firstVisibleItem);
    // A result of -1 means the top row has no section, so the pinned header is hidden instead of
    // relabelled.
    if (section == -1) {
    	contacts.topLayout.setVisibility(View.GONE);
    } else {
      int nextSecPosition = contacts.adapter.getPositionForSection(section + 1);
      // The header is reset and relabelled only when the top row differs from the previous call,
      // so repeated calls for the same row keep the push offset set below.
      if (firstVisibleItem != contacts.selectedPosition) {
    	ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)contacts.topLayout.getLayoutParams();
        params.topMargin = 0;
        contacts.topLayout.setLayoutParams(params);
        contacts.topLetter.setText(String.valueOf((char)section));
      }

      // The next section starts on the row just below the top one, so its first row may already
      // overlap the pinned header.
      if (nextSecPosition == firstVisibleItem + 1) {
        View childView = view.getChildAt(0);
        if (childView != null) {
          int titleHeight = contacts.topLayout.getHeight();
          int bottom = childView.getBottom();
          ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)contacts.topLayout
              .getLayoutParams();
          if (bottom < titleHeight) {
            // The margin becomes negative by the amount of header still overlapped; for example, a
            // 40px header with the child's bottom at 25 gives topMargin -15, sliding the header
            // up.
            float pushedDistance = bottom - titleHeight;
            layoutParams.topMargin = (int)pushedDistance;
            contacts.topLayout.setLayoutParams(layoutParams);
          } else {
            // The margin is reset only when an offset remains, which avoids a setLayoutParams call
            // and its relayout on every scroll frame.
            if (layoutParams.topMargin != 0) {
              layoutParams.topMargin = 0;
              contacts.topLayout.setLayoutParams(layoutParams);
            }
          }
        }
      }

      // Stored so the next call can tell whether the first visible row has changed.
      contacts.selectedPosition = firstVisibleItem;
    }

  }

}
