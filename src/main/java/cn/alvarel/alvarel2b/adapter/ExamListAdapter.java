/*
 * Lists exams in a subject, each row showing the exam name, class average, class rank and score.
 * The level string picks one of four styles for the score background, the score color and a stage
 * badge. The view holder sits in a field shared by every getView call, so it only refers to the
 * row currently being bound.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ExamResponse;

import java.util.ArrayList;

public class ExamListAdapter extends BaseListAdapter<ExamResponse.CourseListsEntity.ExamListEntity>
{
    /**
     * Overwritten on each getView call; it holds only the row currently being bound.
     */
    ExamHolder holder;

    public ExamListAdapter(Context context, ArrayList<ExamResponse.CourseListsEntity.ExamListEntity> items)
    {
        super(context, items);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView != null)
        {
            holder = (ExamHolder) convertView.getTag();
        } else
        {
            holder = new ExamHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_item, parent, false);
            holder.examNameView = (TextView) convertView.findViewById(R.id.subject_exam_name);
            holder.classAverageView = (TextView) convertView.findViewById(R.id.class_avg);
            holder.classRankView = (TextView) convertView.findViewById(R.id.class_rank);

            holder.scoreView = (TextView) convertView.findViewById(R.id.exam_score_tv);
            holder.stageView = (TextView) convertView.findViewById(R.id.exam_stage_tv);
            convertView.setTag(holder);

        }
        ExamResponse.CourseListsEntity.ExamListEntity entity = items.get(position);
        holder.examNameView.setText(entity.getExam_name());
        // String.valueOf turns the average into text before it is set.
        holder.classAverageView.setText(String.valueOf(entity.getClass_average()));
        holder.classRankView.setText(entity.getClass_rank());

        // Four level strings (excellent, good, medium, needs attention) each pick matching
        // drawables and a score color, e.g. "良好" gives the good score and stage drawables with the
        // unvalued color; a level that matches none, including null since equals is called on the
        // literal, runs no branch, so the score and stage views keep whatever styling and stage
        // text they already had.
        String stage = entity.getLevel();
        if ("优秀".equals(stage))
        {

            holder.scoreView.setBackgroundResource(R.drawable.exam_excllent_score);
            holder.scoreView.setTextColor(context.getResources().getColor(R.color.praise));

            holder.stageView.setBackgroundResource(R.drawable.exam_excellent_stage);
            holder.stageView.setText(stage);


        } else if ("良好".equals(stage))
        {

            holder.scoreView.setBackgroundResource(R.drawable.exam_good_score);
            holder.scoreView.setTextColor(context.getResources().getColor(R.color.unvalued));

            holder.stageView.setBackgroundResource(R.drawable.exam_good_stage);
            holder.stageView.setText(stage);

        } else if ("中等".equals(stage))
        {

            holder.scoreView.setBackgroundResource(R.drawable.exam_medium_score);
            holder.scoreView.setTextColor(context.getResources().getColor(R.color.criticize));

            holder.stageView.setBackgroundResource(R.drawable.exam_medium_stage);
            holder.stageView.setText(stage);


        } else if ("关注".equals(stage))
        {

            holder.scoreView.setBackgroundResource(R.drawable.exam_foucs_score);
            holder.scoreView.setTextColor(context.getResources().getColor(R.color.unsubmit));

            holder.stageView.setBackgroundResource(R.drawable.exam_foucs_stage);
            holder.stageView.setText(stage);

        }

        // Runs after the level styling and for every level, matched or not.
        holder.scoreView.setText(entity.getScore());

        return convertView;
    }

}
