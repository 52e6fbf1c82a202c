/*
 * Binds HomeworkFinishTimeModel items to selectable class rows, each showing the class and course
 * name beside a check icon that follows the item's checked flag. Views are recycled through a
 * ClassSelectViewHolder kept as the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import java.util.ArrayList;

public class ClassSelectAdapter extends BaseListAdapter<HomeworkFinishTimeModel> {



    public ClassSelectAdapter(Context context, ArrayList<HomeworkFinishTimeModel> items) {

        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassSelectViewHolder holder;
        if (convertView != null) {
            holder = (ClassSelectViewHolder) convertView.getTag();
        } else {
            holder = new ClassSelectViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lianxi_publish_class_select, parent, false);
            holder.classNames = (TextView)convertView.findViewById(R.id.select_classes);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.select_class_img);
            convertView.setTag(holder);
        }


        // Name and course name are joined with no separator, so "Class 1" and "Math" show as
        // "Class 1Math".
        holder.classNames.setText(items.get(position).getName()+items.get(position).getCourse_name());

        // Both branches set an icon, so a recycled row never keeps the previous item's checked
        // icon.
        if(items.get(position).isChecked()==false){
            holder.checkIcon.setImageResource(R.mipmap.lianxi_publish_select_class_normal);
        }else {
            holder.checkIcon.setImageResource(R.mipmap.lianxi_publish_select_class_checked);
        }
        return convertView;
    }
}
