/*
 * Binds physical-fitness standard rows, each showing a description, a score and a level label
 * whose text and background come from the entity's level code. Rows reuse the shape-standard item
 * layout and a QualityStandardHolder cached in the row's tag, as ShapeStandardAdapter does.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportQualityDetailsModel;

import java.util.ArrayList;

/**
 * 体质Adapter
 */
public class QualityStandardAdapter extends BaseListAdapter<HeadSportQualityDetailsModel.StandardEntity.StandardListEntity> {

    public QualityStandardAdapter() {
    }

    public QualityStandardAdapter(Context context, ArrayList<HeadSportQualityDetailsModel.StandardEntity.StandardListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QualityStandardHolder holder = null;
        // Inflate the layout and cache its three child views only when no recycled row is
        // supplied.
        if (convertView == null) {
            holder = new QualityStandardHolder();
            convertView = View.inflate(context, R.layout.head_sport_shape_standard_item, null);
            holder.scoreView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_score);
            holder.levelView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_level);
            holder.descView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (QualityStandardHolder) convertView.getTag();
        }

        HeadSportQualityDetailsModel.StandardEntity.StandardListEntity entity = items.get(position);
        holder.descView.setText(entity.getVal());
        holder.scoreView.setText(entity.getScore());

        // Level codes are strings: "1" to "4" are the fitness grades excellent, good, pass and
        // fail, and "5" to "8" are the weight categories obese, overweight, normal and
        // underweight. The second group reuses the four backgrounds in the same order, so obese
        // shares the excellent background. Any other code matches no case and leaves the label as
        // it was; a null code makes the String switch throw a NullPointerException.
        switch (entity.getLevel()) {
            case "1":
                holder.levelView.setText("优秀");
                holder.levelView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case "2":
                holder.levelView.setText("良好");
                holder.levelView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case "3":
                holder.levelView.setText("及格");
                holder.levelView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case "4":
                holder.levelView.setText("不及格");
                holder.levelView.setBackgroundResource(R.drawable.active_not_pass);
                break;
            case "5":
                holder.levelView.setText("肥胖");
                holder.levelView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case "6":
                holder.levelView.setText("超重");
                holder.levelView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case "7":
                holder.levelView.setText("正常");
                holder.levelView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case "8":
                holder.levelView.setText("低体重");
                holder.levelView.setBackgroundResource(R.drawable.active_not_pass);
                break;
        }

        return convertView;
    }
}
