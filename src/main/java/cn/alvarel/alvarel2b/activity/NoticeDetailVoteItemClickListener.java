package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.adapter.VoteOptionsAdapter;
import cn.alvarel.alvarel2b.model.VoteOptions;

import java.util.ArrayList;

/**
 * Keeps single-choice selection over the vote option list of NoticeDetailActivity. A tap on a new
 * row checks it and unchecks the previously chosen row, and the adapter is then redrawn.
 */
class NoticeDetailVoteItemClickListener implements AdapterView.OnItemClickListener {

  private final NoticeDetailActivity activity;
  private final ArrayList list;
  private final VoteOptionsAdapter adapter;
  /**
   * Starts at -1, meaning nothing has been chosen yet in this listener's lifetime.
   */
  private int selectedPosition;

  NoticeDetailVoteItemClickListener(final NoticeDetailActivity activity, final ArrayList list, final VoteOptionsAdapter adapter) {
    this.activity = activity;
    this.list = list;
    this.adapter = adapter;
    this.selectedPosition = -1;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // A tap on the row that is already chosen does nothing, so a choice cannot be undone by
    // tapping it again.
    if (selectedPosition != position) {
      ((VoteOptions) list.get(position)).setIsChecked(!(((VoteOptions) list.get(position)).isChecked()));
      // Skipped on the first pick. Example: chosen row 1, tap row 3 turns 3 on and 1 off, and
      // selectedPosition becomes 3.
      if (selectedPosition >= 0) {
        ((VoteOptions) list.get(selectedPosition)).setIsChecked(false);
      }
      selectedPosition = position;
      adapter.notifyDataSetChanged();
    }
  }
}
