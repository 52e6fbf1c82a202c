/*
 * Shows one person's result per row: number, name, the raw value, the score text and a level
 * badge. getView reuses rows through the UserViewHolder in the tag, sets the four texts, then
 * parses the level string as an integer. Levels 1 to 4 restyle the score text and the stage label
 * with a matching pair of backgrounds, a text colour and a label. An empty level, or 0 or 5 to 9,
 * hides the score layout.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportFunctionModel;

import java.util.ArrayList;

/**
 * 个人成绩显示适配器
 */
public class SportUserAdapter extends BaseListAdapter<HeadSportFunctionModel.ListEntity> {

    public SportUserAdapter() {
    }

    public SportUserAdapter(Context context, ArrayList<HeadSportFunctionModel.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;


        if (convertView == null) {
            holder = new UserViewHolder();
            // Inflated with a null parent, so the XML root's layout_ attributes are not applied to
            // the row.
            convertView = View.inflate(context, R.layout.head_sport_function_user_item, null);
            holder.stuNoView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_no);
            holder.stuNameView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_name);

            holder.scoreTextView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_score_tv);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_score);
            holder.stageTextView = (TextView) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_stage_tv);
            holder.scoreLayout = (LinearLayout) convertView
                    .findViewById(R.id.head_sport_function_user_item_stu_score_ll);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        HeadSportFunctionModel.ListEntity item = items.get(position);
        holder.stuNoView.setText(item.getStudent_no());
        holder.stuNameView.setText(item.getStudent_name());

        // Both texts are set before the level check, so they are updated even when the score
        // layout ends up hidden.
        holder.scoreView.setText(item.getNumber());
        holder.scoreTextView.setText(item.getScore());

        String level = item.getLevel();
        // TextUtils.isEmpty is true for both null and zero-length text, and either sends the row
        // to the branch that hides the score layout.
        if (!TextUtils.isEmpty(level)) {

            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // such as "1.5" or " 2".
            int actionLevel = Integer.valueOf(level);

            // The layout is made visible first so that a row recycled from a hidden state shows
            // again; only the default case below hides it.
            holder.scoreLayout.setVisibility(View.VISIBLE);

            // Only 0 to 9 reach the switch. A level such as 12 skips it, so the layout stays
            // visible with whatever backgrounds, colour and label the view had before.
            if (actionLevel >= 0 && actionLevel <= 9) {
                switch (actionLevel) {
                    // Each case sets both backgrounds, the text colour and the stage text
                    // together, so nothing carries over from the level a recycled row showed
                    // before.
                    case 1:    // 优秀

                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_excllent_score);
                        holder.scoreTextView
                                .setTextColor(context.getResources().getColor(R.color.praise));

                        holder.stageTextView.setBackgroundResource(R.drawable.exam_excellent_stage);
                        holder.stageTextView.setText("优秀");
                        break;
                    case 2:    // 良好
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_good_score);
                        holder.scoreTextView
                                .setTextColor(context.getResources().getColor(R.color.unvalued));

                        holder.stageTextView.setBackgroundResource(R.drawable.exam_good_stage);
                        holder.stageTextView.setText("良好");
                        break;
                    case 3:    // 及格
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_medium_score);
                        holder.scoreTextView
                                .setTextColor(context.getResources().getColor(R.color.criticize));

                        holder.stageTextView.setBackgroundResource(R.drawable.exam_medium_stage);
                        holder.stageTextView.setText("及格");

                        break;
                    case 4:    // 不及格

                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_foucs_score);
                        holder.scoreTextView
                                .setTextColor(context.getResources().getColor(R.color.unsubmit));

                        holder.stageTextView.setBackgroundResource(R.drawable.exam_foucs_stage);
                        holder.stageTextView.setText("不及格");
                        break;
                    // Reached by 0 and by 5 to 9; INVISIBLE keeps the layout's space in the row.
                    default:
                        holder.scoreLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }

        } else {
            // INVISIBLE rather than GONE, so the row keeps the same space whether or not a level
            // is shown.
            holder.scoreLayout.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
