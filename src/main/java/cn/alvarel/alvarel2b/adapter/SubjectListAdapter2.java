/*
 * Lists courses, each row showing an underlined course name and a grid of its grades. Rows are
 * recycled through a LianxiHolder2 stored in each view's tag. On every bind the grid gets a new
 * GradeGridAdapter and a GradeItemClickListener tied to the row position. Clicks therefore reach
 * the fragment as a pair of course and grade positions.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.XueKeZuLianXiFragment;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.util.ArrayList;

public class SubjectListAdapter2 extends BaseListAdapter<XueKeSubjectResponse.ListEntity> {
    /**
     * Target of grade clicks, reached through GradeItemClickListener.
     */
    XueKeZuLianXiFragment fragment;

    public SubjectListAdapter2(XueKeZuLianXiFragment fragment, Context context, ArrayList<XueKeSubjectResponse.ListEntity> items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LianxiHolder2 holder;
        if (convertView == null) {
            holder = new LianxiHolder2(this);
            convertView = View.inflate(context, R.layout.item_xuekezu_lianxi_list, null);
            holder.title = (TextView)convertView.findViewById(R.id.xuekezu_lianxi_item_title);
            holder.grades = (ScrollLessGridView)convertView.findViewById(R.id.xuekezu_lianxi_item_grades);
            convertView.setTag(holder);

        } else {
            holder = (LianxiHolder2)convertView.getTag();
        }

        holder.title.setText(items.get(position).getCourse_name());
        holder.title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // A non-empty colour string recolours the title, and Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(items.get(position).getmColor())) {
            holder.title.setTextColor(Color.parseColor(items.get(position).getmColor()));
        }

        // Each bind replaces the grid's adapter and listener, so a recycled row shows and reports
        // this course's grades.
        holder.grades.setAdapter(new GradeGridAdapter(this, context, items.get(position).getGrade_list()));
        holder.grades.setOnItemClickListener(new GradeItemClickListener(this, position));

        return convertView;
    }
}
