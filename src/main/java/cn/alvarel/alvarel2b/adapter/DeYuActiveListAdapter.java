/*
 * Fills item_deyu_act rows from DeYuActiveModel with name, type, date, publisher and receiver
 * text. It also passes the model's status strings to a PercentView along with a fixed four-colour
 * palette. A recycled row reuses the DeYuActiveViewHolder kept in its tag, so views are looked up
 * only when a row is first inflated.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.DeYuActiveModel;
import cn.alvarel.alvarel2b.widget.PercentView;

import java.util.ArrayList;

public class DeYuActiveListAdapter extends BaseListAdapter<DeYuActiveModel> {

    public DeYuActiveListAdapter(Context context, ArrayList<DeYuActiveModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeYuActiveViewHolder holder;
        if (convertView != null) {
            holder = (DeYuActiveViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deyu_act, parent, false);
            holder = new DeYuActiveViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.deyu_active_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.deyu_active_type);
            holder.dateView = (TextView) convertView.findViewById(R.id.deyu_active_date);
            holder.publisherView = (TextView) convertView.findViewById(R.id.deyu_active_publish);
            holder.receiverView = (TextView) convertView.findViewById(R.id.deyu_active_class);
            holder.percentView = (PercentView) convertView.findViewById(R.id.item_pecent_view);

            convertView.setTag(holder);
        }

        DeYuActiveModel alm = items.get(position);
        holder.nameView.setText(alm.getName());
        holder.typeView.setText(alm.getType_name());
        holder.dateView.setText(alm.getDate());
        holder.publisherView.setText(alm.getPublisher());
        holder.receiverView.setText(alm.getReceiver());

        // Sizes the array to the status list, so toArray fills it directly; the list may be of any
        // length, including zero.
        int length = alm.getStatus().size();
        String[] result = alm.getStatus().toArray(new String[length]);

        // Always four colours, whatever the status length; how values and colours are paired is
        // left to PercentView.setData.
        String[] color = new String[]{"#81D470", "#7CB5EC", "#F7A35C", "#bbbac0"};

        holder.percentView.setData(result, color);

        return convertView;
    }
}
