/*
 * Binds body-shape standard rows with a description, a score and a level label. It uses the same
 * item layout and view ids as QualityStandardAdapter, but with its own ShapeStandardHolder cached
 * in the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportShapeModel;

import java.util.ArrayList;

/**
 * 体型标准Adapter
 */
public class ShapeStandardAdapter extends BaseListAdapter<HeadSportShapeModel.StandardEntity.StandardListEntity> {

    public ShapeStandardAdapter() {
    }

    public ShapeStandardAdapter(Context context, ArrayList<HeadSportShapeModel.StandardEntity.StandardListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShapeStandardHolder holder = null;
        // Inflate the layout and look up the child views only when there is no recycled row.
        if (convertView == null) {
            holder = new ShapeStandardHolder();
            convertView = View.inflate(context, R.layout.head_sport_shape_standard_item, null);
            holder.scoreView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_score);
            holder.levelView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_level);
            holder.descView = (TextView) convertView.findViewById(R.id.head_sport_shape_standard_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (ShapeStandardHolder) convertView.getTag();
        }

        HeadSportShapeModel.StandardEntity.StandardListEntity entity = items.get(position);
        // The description comes from getDesc here, where the quality standard rows use getVal.
        holder.descView.setText(entity.getDesc());
        holder.scoreView.setText(entity.getScore());

        // Codes "1" to "4" map to obese, overweight, normal and underweight, with the backgrounds
        // not_start, is_doing, is_done and not_pass. This pairing differs from the one for the
        // same categories in QualityStandardAdapter. Other codes leave the label unchanged.
        switch (entity.getLevel()) {
            case "1":
                holder.levelView.setText("肥胖");
                holder.levelView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case "2":
                holder.levelView.setText("超重");
                holder.levelView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case "3":
                holder.levelView.setText("正常");
                holder.levelView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case "4":
                holder.levelView.setText("低体重");
                holder.levelView.setBackgroundResource(R.drawable.active_not_pass);
                break;
        }

        return convertView;
    }
}
