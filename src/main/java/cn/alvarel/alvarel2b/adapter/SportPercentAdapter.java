/*
 * Lists sport score categories. Each row shows the category name, its item text and a percentage
 * taken from the percent-list model. Rows are recycled through a SportPercentViewHolder kept in
 * the view's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportAllModel;

import java.util.ArrayList;

public class SportPercentAdapter extends BaseListAdapter<SportAllModel.PercentsEntity.PercentListEntity> {

    public SportPercentAdapter() {
    }

    public SportPercentAdapter(Context context, ArrayList<SportAllModel.PercentsEntity.PercentListEntity> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportPercentViewHolder holder;
        if (convertView == null) {
            holder = new SportPercentViewHolder();
            // Inflated without a parent, like the other adapters in this package.
            convertView = View.inflate(context, R.layout.sport_all_lv_percent_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.sport_all_lv_percen_item_title);
            holder.projectText = (TextView) convertView.findViewById(R.id.sport_all_lv_percen_item_project);
            holder.percentText = (TextView) convertView.findViewById(R.id.sport_all_lv_percen_item_percent);
            convertView.setTag(holder);
        } else {
            holder = (SportPercentViewHolder) convertView.getTag();
        }
        SportAllModel.PercentsEntity.PercentListEntity percentListEntity = items.get(position);
        holder.titleText.setText(percentListEntity.getCat_name());

        holder.projectText.setText(percentListEntity.getItems());
        // The numeric value gets a trailing percent sign; for example, 35 displays as 35%.
        holder.percentText.setText(percentListEntity.getPercentages() + "%");

        return convertView;
    }
}
