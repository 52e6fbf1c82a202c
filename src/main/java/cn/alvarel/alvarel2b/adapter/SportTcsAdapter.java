/*
 * Lists students for the specialty view, one row each showing rank, number, name, class, specialty
 * value and score. getView inflates a row once and stores a SportTcsHolder as its tag. It then
 * copies the six fields of the entry at that position straight into the holder's views.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.TeChangShengModels;

import java.util.ArrayList;

public class SportTcsAdapter extends BaseListAdapter<TeChangShengModels.ListEntity.StudentsEntity> {

    /**
     * Calls only the base class's no-argument constructor, so no context or list is set here.
     */
    public SportTcsAdapter() {
    }

    public SportTcsAdapter(Context context, ArrayList<TeChangShengModels.ListEntity.StudentsEntity> listInfo) {
        super(context, listInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SportTcsHolder holder;

        if (convertView == null) {
            holder = new SportTcsHolder();
            // The row is inflated with no parent, so its root gets no layout params from the list.
            convertView = View.inflate(context, R.layout.item_sport_tcs, null);
            holder.level = (TextView) convertView.findViewById(R.id.sport_tcs_item_level);
            holder.id = (TextView) convertView.findViewById(R.id.sport_tcs_item_id);
            holder.name = (TextView) convertView.findViewById(R.id.sport_tcs_item_name);
            holder.className = (TextView) convertView.findViewById(R.id.sport_tcs_item_class);
            holder.count = (TextView) convertView.findViewById(R.id.sport_tcs_item_count);
            holder.score = (TextView) convertView.findViewById(R.id.sport_tcs_item_score);

            convertView.setTag(holder);

        } else {
            holder = (SportTcsHolder) convertView.getTag();
        }

        TeChangShengModels.ListEntity.StudentsEntity info = items.get(position);

        holder.level.setText(info.getSpecialty_rank());
        holder.id.setText(info.getStudent_no());
        holder.score.setText(info.getScore());
        holder.name.setText(info.getStudent_name());
        holder.count.setText(info.getSpecialty_val());
        holder.className.setText(info.getClass_name());

        return convertView;
    }
}
