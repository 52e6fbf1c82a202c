/*
 * Lists classes as check boxes, each labelled with the class name followed by the course name and
 * checked according to its model. A tap is not written to the model here. It is forwarded by
 * position to the ItemSelectListener, and the box shows the model's state again on the next bind.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ClassesModel;

import java.util.ArrayList;

public class ClassListAdapter extends BaseListAdapter<ClassesModel> {

    ItemSelectListener listener;

    public ClassListAdapter() {

    }

    public ClassListAdapter(Context context, ArrayList<ClassesModel> items) {
        super(context, items);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassesViewHolder holder;

        if (convertView == null) {
            holder = new ClassesViewHolder(this);
            convertView = View.inflate(context, R.layout.item_lianxi_classes, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_lianxi_publish_item);
            holder.checkBox.setClickable(true);
            convertView.setTag(holder);
        } else {
            holder = (ClassesViewHolder) convertView.getTag();
        }
        ClassesModel item = items.get(position);
        // Set on each bind because recycled rows keep the previous row's check state.
        if (item.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Replaced on each bind so the position matches the row now shown.
        holder.checkBox.setOnClickListener(new ClassesCheckListener(this, position));

        // Joined with no separator, e.g. name "A" and course "Math" give "AMath".
        holder.checkBox.setText(item.getName() + item.getCourse_name());
        return convertView;
    }


}
