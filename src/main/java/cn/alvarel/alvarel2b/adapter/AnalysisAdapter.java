/*
 * Lists a grade exercise analysis as one row per question type section. Each row shows an ordinal
 * and a type label, then sets a nested expandable list to a new AnalysisExpandAdapter over that
 * section's questions. That adapter in turn puts a ClassRateAdapter grid under each question. Data
 * therefore flows from section entity to question entity to class entity across three adapters.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;
import cn.alvarel.alvarel2b.widget.ScrollExpandListView;

import java.util.ArrayList;

public class AnalysisAdapter extends BaseListAdapter<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity>
{

    public AnalysisAdapter(Context context, ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity> items)
    {
        super(context, items);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Recycled rows already carry their holder as a tag, so view lookups happen only when a
        // row is first inflated.
        AnalysisHolder holder;
        if (convertView != null)
        {
            holder = (AnalysisHolder) convertView.getTag();
        } else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade_analysis_listview, parent, false);
            holder = new AnalysisHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.item_question_type);
            holder.questionListView = (ScrollExpandListView) convertView.findViewById(R.id.item_question_listview);
            convertView.setTag(holder);
        }

        // Only positions 0 to 4 get a Chinese ordinal prefix; from position 5 on, index stays
        // empty and the heading shows only the type.
        String index = "";
        switch (position)
        {
            case 0:
                index = "一、";

                break;
            case 1:
                index = "二、";
                break;
            case 2:
                index = "三、";
                break;
            case 3:
                index = "四、";
                break;
            case 4:
                index = "五、";
                break;
        }

        // Type ids 1 to 4 map to multiple choice, true or false, fill in the blank and free answer
        // labels; any other id leaves the label empty, e.g. position 1 with typeid 3 gives
        // "二、填空题".
        String type = "";
        switch (items.get(position).getTypeid())
        {
            case 1:
                type = "选择题";

                break;
            case 2:
                type = "判断题";
                break;
            case 3:
                type = "填空题";
                break;
            case 4:
                type = "解答题";
                break;
        }

        holder.typeView.setText(index + type);
        // A fresh nested adapter is set on every bind, recycled rows included, so the inner list
        // always shows this position's questions and never the previous row's.
        holder.questionListView.setAdapter(new AnalysisExpandAdapter(context, items.get(position).getList()));

        return convertView;
    }
}
