/*
 * Binds each HomeworkFinishTimeModel to a row that shows a class name and its total time in hours.
 * A new view is inflated only when the list passes no convertView. The ClassFinishTimeViewHolder
 * stored as that view's tag carries the two text views into later binds of the recycled row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import java.util.ArrayList;

public class ClassFinishTimeAdapter extends BaseListAdapter<HomeworkFinishTimeModel> {


    public ClassFinishTimeAdapter(Context context, ArrayList<HomeworkFinishTimeModel> models) {

        super(context, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassFinishTimeViewHolder holder;
        if (convertView != null) {
            holder = (ClassFinishTimeViewHolder) convertView.getTag();
        } else {
            holder = new ClassFinishTimeViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_finish_time, parent, false);
            holder.className = (TextView)convertView.findViewById(R.id.item_class);
            holder.totalTime = (TextView)convertView.findViewById(R.id.item_time);
            convertView.setTag(holder);
        }

        holder.className.setText(items.get(position).getName());
        // The unit 小时 is appended to whatever getTotal_time returns, so a value of 12 shows as
        // "12小时".
        holder.totalTime.setText(items.get(position).getTotal_time()+"小时");

        return convertView;
    }
}
