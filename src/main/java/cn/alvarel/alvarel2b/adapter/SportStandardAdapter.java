/*
 * Lists standard values, each row with a description, a score and a level badge. getView reuses
 * rows through the StandardViewHolder kept in the tag. It maps the item's level code string to a
 * label and a background drawable.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportFunctionModel;

import java.util.ArrayList;

/**
 * 体质监测标准值
 */
public class SportStandardAdapter extends BaseListAdapter<HeadSportFunctionModel.StandardEntity.StandardListEntity> {

    public SportStandardAdapter() {
    }

    public SportStandardAdapter(Context context,
                                ArrayList<HeadSportFunctionModel.StandardEntity.StandardListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StandardViewHolder holder;
        if (convertView == null) {
            holder = new StandardViewHolder();
            // With a null parent, layout_ attributes on the inflated root are ignored.
            convertView = View.inflate(context, R.layout.head_sport_function_standard_item, null);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_standard_item_score);
            holder.levelView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_standard_item_level);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_standard_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (StandardViewHolder) convertView.getTag();
        }

        HeadSportFunctionModel.StandardEntity.StandardListEntity item = items.get(position);
        holder.descView.setText(item.getVal());
        holder.scoreView.setText(item.getScore());
        // Codes 1 to 4 give 优秀, 良好, 及格 and 不及格, and codes 5 to 8 give 肥胖, 超重, 正常 and 低体重. Both
        // groups reuse the same four backgrounds in the same order, so code 5 differs from code 1
        // only in text. Any other code matches no case and leaves the level view as it was. A null
        // level throws NullPointerException, because a String switch calls hashCode on it.
        switch (item.getLevel()) {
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
