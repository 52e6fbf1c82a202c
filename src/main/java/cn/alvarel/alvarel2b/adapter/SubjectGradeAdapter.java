/*
 * Fills the grade grid inside a SubjectExpandableAdapter child row with one text cell per grade
 * name. Cells are recycled through a GradeTextHolder stored in each view's tag. It only renders;
 * grade clicks go to the SubjectItemClickListener that the parent adapter sets on the grid.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;

import java.util.List;

public class SubjectGradeAdapter extends AbstractListAdapter<XueKeSubjectResponse.ListEntity.GradeListEntity> {

    final SubjectExpandableAdapter subjectAdapter;

    public SubjectGradeAdapter(SubjectExpandableAdapter subjectAdapter, Context context,
                               List<XueKeSubjectResponse.ListEntity.GradeListEntity> items) {
        super(context, items);
        this.subjectAdapter = subjectAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GradeTextHolder holder;

        if (convertView != null) {
            holder = (GradeTextHolder) convertView.getTag();
        } else {
            holder = new GradeTextHolder(this);
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_subject_tv, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }

        // position indexes the grade list handed to the constructor, which is held in the
        // inherited items field.
        XueKeSubjectResponse.ListEntity.GradeListEntity item = items.get(position);
        holder.text.setText(item.getGrade_name());

        return convertView;
    }
}
