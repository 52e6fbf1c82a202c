/*
 * Binds DeYuClassStatusModel rows, showing each class name and a PercentView fed the first four
 * status entries with four fixed colours. The view holder is created with a new row and stored in
 * its tag; a recycled row takes it back from there.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.DeYuClassStatusModel;
import cn.alvarel.alvarel2b.widget.PercentView;

import java.util.ArrayList;

public class DeYuClassStatusAdapter extends BaseListAdapter<DeYuClassStatusModel> {

    public DeYuClassStatusAdapter() {
        super();
    }

    public DeYuClassStatusAdapter(Context context, ArrayList<DeYuClassStatusModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeYuClassStatusViewHolder holder;
        if (convertView == null) {
            holder = new DeYuClassStatusViewHolder();
            // View.inflate with a null root does not apply the layout's root layout params against
            // the ListView parent.
            convertView = View.inflate(context, R.layout.item_deyu_act_item_info_item, null);
            holder.percentView = (PercentView) convertView.findViewById(R.id.deyu_at_item_info_item_percent);
            holder.nameView = (TextView) convertView.findViewById(R.id.deyu_at_item_info_item_name);
            convertView.setTag(holder);
        } else {
            holder = (DeYuClassStatusViewHolder) convertView.getTag();
        }

        DeYuClassStatusModel model = items.get(position);
        holder.nameView.setText(model.getClass_name());
        ArrayList<String> list = model.getStatus();
        // Reads indices 0 to 3 directly, so a status list with fewer than four entries throws
        // IndexOutOfBoundsException and any entries past the fourth are ignored.
        holder.percentView.setData(new String[]{list.get(0), list.get(1), list.get(2), list.get(3)}, new String[]{"#81D470", "#7CB5EC", "#F7A35C", "#BBBAC0"});

        return convertView;
    }
}
