/*
 * Fills a grid with one cell per class for a single question, showing each class name beside its
 * correct rate. AnalysisExpandAdapter creates one per child row, and cells reuse recycled views
 * through ClassRateHolder tags.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;

import java.util.ArrayList;

class ClassRateAdapter extends BaseListAdapter<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity.ListEntity2.ClassesEntity>
{


    /**
     * The list is untyped, yet getView reads each element as a ClassesEntity, so it must hold only
     * those.
     */
    public ClassRateAdapter(Context context, ArrayList items)
    {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ClassRateHolder holder;
        if (convertView != null)
        {
            holder = (ClassRateHolder) convertView.getTag();
        } else
        {
            holder = new ClassRateHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_gv, parent, false);
            holder.classNameView = (TextView) convertView.findViewById(R.id.item_class_tv);
            holder.rateView = (TextView) convertView.findViewById(R.id.item_class_right_pecent);
            convertView.setTag(holder);
        }
        // Both name and rate are set on every bind, which overwrites whatever a recycled cell
        // showed before.
        holder.classNameView.setText(items.get(position).getClass_name());
        holder.rateView.setText(items.get(position).getRight_rate());

        return convertView;
    }

}
