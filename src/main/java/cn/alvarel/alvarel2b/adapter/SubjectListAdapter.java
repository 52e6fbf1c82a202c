/*
 * Shows each ClassesModel name as one TextView row from item_subject_tv, reusing the
 * SubjectViewHolder stored as the tag of recycled rows.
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

public class SubjectListAdapter extends BaseListAdapter<ClassesModel> {

    public SubjectListAdapter(Context context, ArrayList<ClassesModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        if (convertView == null) {
            holder = new SubjectViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_tv, parent, false);

            holder.label = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }

        // Runs on every call, new or recycled row, so the recycled label is always overwritten.
        holder.label.setText(items.get(position).getName());

        return convertView;
    }
}
