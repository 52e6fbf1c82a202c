/*
 * Lists courses by name. getView takes a row's SubjectHolder from its tag, or inflates the row and
 * creates one. It then writes the name of the course at that position into the holder's single
 * text view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.CourseModel;

import java.util.ArrayList;

public class SubjectAdapter extends BaseListAdapter<CourseModel> {
    public SubjectAdapter(Context mContext, ArrayList<CourseModel> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectHolder holder;
        if (convertView != null) {
            holder = (SubjectHolder) convertView.getTag();
        } else {
            holder = new SubjectHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_tv, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }

        CourseModel course = items.get(position);
        holder.name.setText(course.getName());
        return convertView;
    }
}
