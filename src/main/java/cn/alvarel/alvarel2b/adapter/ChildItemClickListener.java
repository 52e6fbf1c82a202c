/*
 * Responds to a tap on one option cell in a multiple-choice group's grid. It marks only the tapped
 * option as checked, records its index on the outer adapter and redraws the option grid. If the
 * tapped option has a non-empty error-select list, the second bottom panel of the row's view
 * holder is shown with a correct or wrong label and a grid of those names; otherwise that panel is
 * hidden.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.AdapterView;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final PractiseDetailsAdapter outer;
    final int groupPosition;
    final OptionGridAdapter childAdapter;
    final ChildViewHolder2 holder;

    ChildItemClickListener(PractiseDetailsAdapter outer, int groupPosition, OptionGridAdapter childAdapter, ChildViewHolder2 holder) {
        this.outer = outer;
        this.groupPosition = groupPosition;
        this.childAdapter = childAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored so PractiseDetailsAdapter.clearSelection can uncheck this option when the group
        // is drawn collapsed.
        outer.selectedChildIndex = position;
        // Exactly one option ends up checked; for example, tapping index 2 of four options leaves
        // the flags false, false, true, false.
        for (int i = 0; i < outer.entries.get(groupPosition).getAnalyse().size(); i++) {
            if (i == position) {
                outer.entries.get(groupPosition).getAnalyse().get(i).setIsCkecked(true);
            } else {
                outer.entries.get(groupPosition).getAnalyse().get(i).setIsCkecked(false);
            }
        }
        childAdapter.notifyDataSetChanged();
        // A null list and an empty list both hide the panel.
        if (outer.entries.get(groupPosition).getAnalyse().get(position).getError_select() != null && outer.entries.get(groupPosition).getAnalyse().get(position).getError_select().size() > 0) {
            holder.buttomLayout2.setVisibility(View.VISIBLE);
            // Only an isRight value of 1 selects the correct label; every other value gives the
            // wrong label.
            if (outer.entries.get(groupPosition).getAnalyse().get(position).getIsRight() == 1) {
                holder.errorText.setText("正确:");
            } else {
                holder.errorText.setText("错误:");
            }
            ErrorSelectAdapter errorSelectAdapter = new ErrorSelectAdapter(outer, outer.context, outer.entries.get(groupPosition).getAnalyse().get(position).getError_select());
            holder.userGrid2.setAdapter(errorSelectAdapter);
        }else {
            holder.buttomLayout2.setVisibility(View.GONE);
        }
    }
}
