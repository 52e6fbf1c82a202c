/*
 * Renders each ClassesModel as one text row with its class name, colored red when the model is
 * checked and sbuject_color otherwise.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ClassesModel;

import java.util.ArrayList;

public class ClassListAdapter2 extends BaseListAdapter<ClassesModel> {

    public ClassListAdapter2(Context context, ArrayList<ClassesModel> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassViewHolder viewHolder;

        // A recycled row already carries the ClassViewHolder set as its tag on first inflation, so
        // the findViewById lookup runs once per row view.
        if (convertView != null) {

            viewHolder = (ClassViewHolder) convertView.getTag();
        } else {
            viewHolder = new ClassViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.head_sport_quality_buttom_item, parent, false);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.head_sport_quality_buttom_item_tv);
            convertView.setTag(viewHolder);
        }
        viewHolder.nameTv.setText(items.get(position).getClass_name());

        // Both branches set a color because a recycled row would otherwise keep the previous
        // item's color.
        if (items.get(position).isChecked()){
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.sbuject_color));
        }


        return convertView;
    }
}
