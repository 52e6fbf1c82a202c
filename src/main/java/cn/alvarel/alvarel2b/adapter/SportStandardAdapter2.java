/*
 * Lists sport grading standards. Each row shows a score value and a level label, and the label's
 * background is chosen from the level text. Rows are recycled through a SportStandardViewHolder
 * kept in the view's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportAllModel;

import java.util.ArrayList;

public class SportStandardAdapter2 extends BaseListAdapter<SportAllModel.StandardEntity.StandardListEntity> {

    public SportStandardAdapter2() {
    }

    public SportStandardAdapter2(Context context, ArrayList<SportAllModel.StandardEntity.StandardListEntity> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportStandardViewHolder holder;
        if (convertView == null) {
            holder = new SportStandardViewHolder();
            convertView = View.inflate(context, R.layout.sport_all_lv_standard_item, null);
            holder.levelText = (TextView) convertView.findViewById(R.id.sport_all_score_item_level);
            holder.scoreText = (TextView) convertView.findViewById(R.id.sport_all_score_item_score);
            convertView.setTag(holder);
        } else {
            holder = (SportStandardViewHolder) convertView.getTag();
        }

        SportAllModel.StandardEntity.StandardListEntity standardListEntity = items.get(position);

        // Score and level texts are set on every bind, so a reused row never shows the previous
        // entry's values.
        holder.scoreText.setText(standardListEntity.getValue());
        holder.levelText.setText(standardListEntity.getLevel());

        // Each of the four grade labels, from excellent down to fail, selects its own badge
        // background. Any other label sets no background, leaving the one the view already had.
        switch (standardListEntity.getLevel()) {
            case "优秀":
                holder.levelText.setBackgroundResource(R.drawable.active_is_done);
                break;
            case "良好":
                holder.levelText.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case "及格":
                holder.levelText.setBackgroundResource(R.drawable.active_not_start);
                break;
            case "不及格":
                holder.levelText.setBackgroundResource(R.drawable.active_not_pass);
                break;
        }

        return convertView;
    }

}
