/*
 * Lists students for the physical fitness detail view, showing each one's number, name, score and
 * level badge. getView inflates a row once, stores a SportAllUserHolder as its tag, and on every
 * call rebinds the holder's views from the entry at that position.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportAllModel;

import java.util.ArrayList;

/**
 * Description :体质和健康学生详情adapter
 */
public class SportAllUserAdapter extends BaseListAdapter<SportAllModel.ListEntity> {
    /**
     * Calls only the base class's no-argument constructor, so no context or list is passed on.
     */
    public SportAllUserAdapter() {
    }

    public SportAllUserAdapter(Context context, ArrayList<SportAllModel.ListEntity> listInfo) {
        super(context, listInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportAllUserHolder holder;
        if (convertView == null) {
            holder = new SportAllUserHolder(this);
            // View.inflate with a null parent inflates the row without layout params from the
            // list.
            convertView = View.inflate(context, R.layout.sport_all_lv_user_item, null);
            holder.stuNo = (TextView) convertView.findViewById(R.id.sport_all_lv_user_item_stuid);
            holder.level = (TextView) convertView.findViewById(R.id.sport_all_lv_user_item_level);
            holder.name = (TextView) convertView.findViewById(R.id.sport_all_lv_user_item_name);
            holder.score = (TextView) convertView.findViewById(R.id.sport_all_lv_user_item_score);
            convertView.setTag(holder);

        } else {

            holder = (SportAllUserHolder) convertView.getTag();

        }

        SportAllModel.ListEntity info = items.get(position);

        // The student number and score are wrapped with String.valueOf, so setText receives text.
        holder.stuNo.setText(String.valueOf(info.getStudent_no()));
        holder.name.setText(info.getStudent_name());
        holder.score.setText(String.valueOf(info.getScores()));
        // Levels 1 to 4 each map to a badge background and a label, running from excellent to
        // failing. Other values leave the recycled row's badge unchanged.
        switch (info.getLevel()) {
            case 1:
                holder.level.setBackgroundResource(R.drawable.active_is_done);
                holder.level.setText("优秀");
                break;
            case 2:
                holder.level.setBackgroundResource(R.drawable.active_is_doing);
                holder.level.setText("良好");
                break;
            case 3:
                holder.level.setBackgroundResource(R.drawable.active_not_start);
                holder.level.setText("及格");
                break;
            case 4:
                holder.level.setBackgroundResource(R.drawable.active_not_pass);
                holder.level.setText("不及格");
                break;
        }

        return convertView;
    }
}
