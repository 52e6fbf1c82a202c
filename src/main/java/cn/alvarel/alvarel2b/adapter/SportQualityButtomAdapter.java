/*
 * Shows each entry's name in a list row and colours it red when the entry is checked and black
 * otherwise, so the checked choice stands out. getView follows the holder pattern and keeps a
 * QualityButtomViewHolder in the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportQualityButtomModel;

import java.util.ArrayList;

/**
 * 体质监测班级选择
 */
public class SportQualityButtomAdapter extends BaseListAdapter<HeadSportQualityButtomModel.ListEntity> {

    public SportQualityButtomAdapter() {
    }

    public SportQualityButtomAdapter(Context context,
                                     ArrayList<HeadSportQualityButtomModel.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QualityButtomViewHolder holder;

        if (convertView == null) {
            holder = new QualityButtomViewHolder();

            // Inflated with a null parent, so layout_ attributes on the row's root in XML are not
            // applied.
            convertView = View.inflate(context, R.layout.head_sport_quality_buttom_item, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.head_sport_quality_buttom_item_tv);

            convertView.setTag(holder);
        } else {
            holder = (QualityButtomViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position).getName());

        // The colour is set in both branches because a recycled row may still be red from a
        // checked item.
        if (items.get(position).isChecked()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }
}
