/*
 * Shows one row per activity with its name, type, date, publisher and receiving class, plus a
 * PercentView fed from the activity's status strings. getView inflates item_head_act for new rows
 * and keeps a HeadActiveViewHolder in the tag for reuse. It rebinds every field on each call.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadActiveModel;
import cn.alvarel.alvarel2b.widget.PercentView;

import java.util.ArrayList;

public class HeadActiveAdapter extends BaseListAdapter<HeadActiveModel> {

    public HeadActiveAdapter(Context context, ArrayList<HeadActiveModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadActiveViewHolder holder;

        if (convertView != null) {
            holder = (HeadActiveViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_act, parent, false);
            holder = new HeadActiveViewHolder(this);

            holder.activeName = (TextView) convertView.findViewById(R.id.active_name);
            holder.activeType = (TextView) convertView.findViewById(R.id.active_type);
            holder.activeDate = (TextView) convertView.findViewById(R.id.active_date);
            holder.activePublisher = (TextView) convertView.findViewById(R.id.active_publish);
            holder.activeClass = (TextView) convertView.findViewById(R.id.active_class);
            holder.percentView = (PercentView) convertView.findViewById(R.id.item_pecent_view);
            convertView.setTag(holder);
        }

        HeadActiveModel model = items.get(position);
        holder.activeName.setText(model.getName());
        holder.activeType.setText(model.getType_name());
        holder.activeDate.setText(model.getDate());
        holder.activePublisher.setText(model.getPublisher());
        holder.activeClass.setText(model.getReceiver());

        // The status list is copied into an array sized to the list, so an empty list passes an
        // empty array to the PercentView.
        int size = model.getStatus().size();
        String[] datas = model.getStatus().toArray(new String[size]);
        // Four fixed colors are passed however many status values there are; the two arrays line
        // up by index, so the first status pairs with #81D470.
        String[] colors = {"#81D470", "#7CB5EC", "#F7A35C", "#bbbac0"};
        holder.percentView.setData(datas, colors);

        return convertView;
    }
}
