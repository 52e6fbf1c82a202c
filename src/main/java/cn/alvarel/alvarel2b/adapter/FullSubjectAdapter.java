/*
 * Builds one row per subject result, showing course name, score, level and class and grade rank.
 * The level gets a background drawable chosen by its level id. Rows are recycled through a
 * SubjectHolder2 stored in the view's tag, so the five findViewById calls happen only when a row
 * is first inflated.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SubjectModel;

import java.util.ArrayList;

public class FullSubjectAdapter extends BaseListAdapter<SubjectModel>
{
    public FullSubjectAdapter(Context context, ArrayList<SubjectModel> items)
    {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SubjectHolder2 holder;
        // A recycled view already carries its holder; a fresh one is inflated, and its holder is
        // saved as the tag for later reuse.
        if (convertView != null)
        {
            holder = (SubjectHolder2) convertView.getTag();
        } else
        {
            holder = new SubjectHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.full_subject_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.scoreView = (TextView) convertView.findViewById(R.id.item_score_tv);
            holder.levelView = (TextView) convertView.findViewById(R.id.item_level_tv);
            holder.classRankView = (TextView) convertView.findViewById(R.id.item_class_rank_tv);
            holder.gradeRankView = (TextView) convertView.findViewById(R.id.item_grade_rank_tv);
            convertView.setTag(holder);
        }
        SubjectModel model = items.get(position);
        holder.nameView.setText(model.getCourse_name());
        holder.scoreView.setText(model.getScore());
        holder.levelView.setText(model.getLevel());
        // Level ids 0 to 3 each map to one background drawable; no other id sets a background
        // here.
        switch (model.getLevel_id())
        {
            case 0:
                holder.levelView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case 1:
                holder.levelView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case 2:
                holder.levelView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case 3:
                holder.levelView.setBackgroundResource(R.drawable.active_not_pass);
                break;
        }
        // Ranks are shown as the model gives them, with no formatting.
        holder.classRankView.setText(model.getClass_rank());
        holder.gradeRankView.setText(model.getGrade_rank());
        return convertView;
    }
}
