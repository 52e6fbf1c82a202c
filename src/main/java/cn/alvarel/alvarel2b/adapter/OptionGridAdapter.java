/*
 * Draws the option cells of a multiple-choice group. Each cell shows the option label, its rate
 * text and a head count, coloured by whether the option is right and whether it is checked.
 * PractiseDetailsAdapter creates it over the group's analyse list. ChildItemClickListener flips
 * the checked flags and calls notifyDataSetChanged, so getView reads the flags afresh on each
 * draw. Cells are recycled through an OptionViewHolder kept in the view tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;

import java.util.ArrayList;

class OptionGridAdapter extends BaseListAdapter<PractiseDetailsDetailModel.ListsEntity.ListEntity.AnalyseEntity> {
    final PractiseDetailsAdapter adapter;

    /**
     * The list passed in is the group entry's analyse list, the same list whose checked flags
     * ChildItemClickListener and clearSelection change.
     */
    public OptionGridAdapter(PractiseDetailsAdapter outerAdapter, Context context, ArrayList list) {
        super(context, list);
        this.adapter = outerAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder optionViewHolder;

        // A new cell needs all four views looked up; a recycled cell gets them from its tag.
        if (convertView == null) {
            optionViewHolder = new OptionViewHolder(this);
            convertView = View.inflate(context, R.layout.item_textview, null);
            optionViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.item_lianxi_rootview);
            optionViewHolder.optionText = (TextView) convertView.findViewById(R.id.item_tv_gridview);
            optionViewHolder.rateText = (TextView) convertView.findViewById(R.id.item_tv_gridview_count);
            optionViewHolder.peopleText = (TextView) convertView.findViewById(R.id.item_tv_gridview_people);
            convertView.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OptionViewHolder) convertView.getTag();
        }

        // There are four outcomes. A wrong and checked option uses the error-selected drawable, a
        // wrong unchecked one uses a flat error colour, and right options follow the same pattern.
        // Any isRight value other than 0 counts as right.
        if (items.get(position).getIsRight() == 0) {//0  错误  1正确
            if (items.get(position).isCkecked()) {
                optionViewHolder.rootView.setBackgroundResource(R.drawable.lianxi_gridview_bg_error_selected);
            } else {
                optionViewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_error));
            }
            // Text colours are set on every call, not only on inflation, because a recycled cell
            // may last have drawn an option of the other kind.
            optionViewHolder.peopleText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_error_text));
            optionViewHolder.rateText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_error_text));
            optionViewHolder.optionText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_error_text));
        } else {
            if (items.get(position).isCkecked()) {
                optionViewHolder.rootView.setBackgroundResource(R.drawable.lianxi_gridview_bg_correct_selected);
            } else {
                optionViewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_right));
            }
            optionViewHolder.peopleText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_right_text));
            optionViewHolder.rateText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_right_text));
            optionViewHolder.optionText.setTextColor(context.getResources().getColor(R.color.lianxi_item_gridview_bg_right_text));
        }
        // The rate text is shown as given, and the count gets a people suffix, so a count of 12
        // shows "12人".
        PractiseDetailsDetailModel.ListsEntity.ListEntity.AnalyseEntity analyseEntity = items.get(position);
        optionViewHolder.optionText.setText(analyseEntity.getOption());
        optionViewHolder.rateText.setText(analyseEntity.getRate());
        optionViewHolder.peopleText.setText(analyseEntity.getCount() + "人");

        return convertView;
    }
}
