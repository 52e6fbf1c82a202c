/*
 * Draws one grid cell per error-state entry of a student row, showing the entry's id on a
 * background chosen by its state. PractiseDetailsPiGaiAdapter creates a new one for every row that
 * has entries. Cells are recycled through a holder kept in the view tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsPiGaiListModel;

import java.util.ArrayList;

class ErrorStateAdapter extends BaseListAdapter<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> {

    public ErrorStateAdapter() {
    }

    public ErrorStateAdapter(Context context, ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorStateViewHolder errorStateViewHolder;

        // Only a missing convertView causes inflation and the view lookup; a recycled cell gets
        // its holder back from the tag.
        if (convertView == null) {
            errorStateViewHolder = new ErrorStateViewHolder();
            convertView = View.inflate(context, R.layout.item_practise_details_pigai_item_gridview_item, null);
            errorStateViewHolder.gridItemText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_gridview_item_tv);
            convertView.setTag(errorStateViewHolder);
        }else {
            errorStateViewHolder = (ErrorStateViewHolder) convertView.getTag();
        }
        // Appending an empty string turns the id into its decimal text, so id 7 shows "7".
        errorStateViewHolder.gridItemText.setText(items.get(position).getId() + "");

        // Only state 0 gets the red background; any other value gets orange.
        if (items.get(position).getState() == 0) {
            errorStateViewHolder.gridItemText.setBackgroundResource(R.drawable.correct_red);
        } else {
            errorStateViewHolder.gridItemText.setBackgroundResource(R.drawable.correct_orange);
        }

        return convertView;
    }
}
