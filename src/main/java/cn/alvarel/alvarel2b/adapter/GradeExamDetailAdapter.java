/*
 * Fills one row per class with the class name, class average, grade average and class rank of a
 * single exam. getView inflates item_grade_exam_detail only when no row view is passed in and
 * stores a GradeExamDetailViewHolder as the view tag. On reuse it reads that holder back, then
 * rebinds all four texts from the entity at the position.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExamDetailResponse;

import java.util.ArrayList;

public class GradeExamDetailAdapter extends BaseListAdapter<GradeExamDetailResponse.ListEntity> {

    public GradeExamDetailAdapter(Context context, ArrayList<GradeExamDetailResponse.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeExamDetailViewHolder holder;

        // The tag is set only in the inflate branch below, so this cast relies on convertView
        // having been created by this method.
        if (convertView != null) {
            holder = (GradeExamDetailViewHolder) convertView.getTag();
        } else {
            holder = new GradeExamDetailViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade_exam_detail, parent, false);

            holder.classNameView = (TextView) convertView.findViewById(R.id.item_class_name);
            holder.classAvg = (TextView) convertView.findViewById(R.id.item_class_avg);
            holder.gradeAvg = (TextView) convertView.findViewById(R.id.item_grade_avg);
            holder.classRank = (TextView) convertView.findViewById(R.id.item_class_rank);
            convertView.setTag(holder);
        }

        GradeExamDetailResponse.ListEntity entity = items.get(position);
        holder.classNameView.setText(entity.getClass_name());
        holder.classAvg.setText(entity.getClass_score_avg());
        holder.gradeAvg.setText(entity.getGrade_score_avg());
        holder.classRank.setText(entity.getClass_rank());

        return convertView;
    }
}
