/*
 * Fills a grid with the names from an analyse option's error-select list, one text cell per entry.
 * ChildItemClickListener builds a new one each time such an option is tapped. Cells are recycled
 * through a view holder kept in the view tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;

import java.util.ArrayList;

class ErrorSelectAdapter extends BaseListAdapter<PractiseDetailsDetailModel.ListsEntity.ListEntity.AnalyseEntity.ErrorSelectEntity> {
    final PractiseDetailsAdapter adapter;

    /**
     * The list is a raw ArrayList, so its elements are treated as ErrorSelectEntity only when
     * getView reads them.
     */
    public ErrorSelectAdapter(PractiseDetailsAdapter adapter, Context context, ArrayList list) {
        super(context, list);
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorSelectViewHolder errorSelectViewHolder;

        // A cell is inflated only when no recycled view is given; otherwise the holder in its tag
        // supplies the text view without another lookup.
        if (convertView == null) {
            errorSelectViewHolder = new ErrorSelectViewHolder(this);
            convertView = View.inflate(context, R.layout.item_name_textview, null);
            errorSelectViewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(errorSelectViewHolder);
        } else {
            errorSelectViewHolder = (ErrorSelectViewHolder) convertView.getTag();
        }
        errorSelectViewHolder.nameText.setText(items.get(position).getName());
        return convertView;
    }
}
