/*
 * Binds one student's physical-fitness result per row: the student number, the name, a raw number,
 * and a score whose badge colour and stage label follow the entity's level. The level string is
 * parsed to an int, and only the values 1 to 4 get styled; an empty level or the other handled
 * values hide the score area. Rows reuse a QualityUserHolder cached in the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportQualityDetailsModel;

import java.util.ArrayList;

/**
 * 体质view Adapter
 */
public class QualityUserAdapter extends BaseListAdapter<HeadSportQualityDetailsModel.ListEntity> {

    public QualityUserAdapter() {
    }

    public QualityUserAdapter(Context context, ArrayList<HeadSportQualityDetailsModel.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QualityUserHolder holder = null;
        // Only a fresh inflation looks up the six child views; recycled rows take them from the
        // tag.
        if (convertView == null) {
            holder = new QualityUserHolder();
            convertView = View.inflate(context, R.layout.head_sport_function_user_item, null);
            holder.stuNoView = (TextView) convertView.findViewById(R.id.head_sport_function_user_item_stu_no);
            holder.stuNameView = (TextView) convertView.findViewById(R.id.head_sport_function_user_item_stu_name);
            holder.scoreTextView = (TextView) convertView.findViewById(R.id.head_sport_function_user_item_stu_score_tv);
            holder.scoreView = (TextView) convertView.findViewById(R.id.head_sport_function_user_item_stu_score);
            holder.stageView = (TextView) convertView.findViewById(R.id.head_sport_function_user_item_stu_stage_tv);
            holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.head_sport_function_user_item_stu_score_ll);

            convertView.setTag(holder);
        } else {
            holder = (QualityUserHolder) convertView.getTag();
        }

        HeadSportQualityDetailsModel.ListEntity entity = items.get(position);

        holder.stuNoView.setText(entity.getStudent_no());
        holder.stuNameView.setText(entity.getStudent_name());
        // getNumber goes to scoreView and getScore goes to scoreTextView, which is the view that
        // gets the coloured background below.
        holder.scoreView.setText(entity.getNumber());
        holder.scoreTextView.setText(entity.getScore());

        String level = entity.getLevel();

        // An empty or null level hides the whole score area; INVISIBLE is used rather than GONE,
        // so the area keeps its space in the row.
        if (!TextUtils.isEmpty(level)) {

            // Integer.valueOf throws NumberFormatException for text that is not a plain integer,
            // such as "1.0".
            int number = Integer.valueOf(level);
            // Visibility is reset to VISIBLE because an earlier item may have hidden the area on
            // this recycled row.
            holder.scoreLayout.setVisibility(View.VISIBLE);
            if (number >= 0 && number <= 9) {
                // Example: level "3" gives the medium badge, the criticize text colour and the
                // stage label 及格. Levels 0 and 5 to 9 reach default and hide the area, and values
                // outside 0 to 9 skip the switch entirely.
                switch (number) {
                    case 1:
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_excllent_score);
                        holder.scoreTextView.setTextColor(context.getResources().getColor(R.color.praise));
                        holder.stageView.setBackgroundResource(R.drawable.exam_excellent_stage);
                        holder.stageView.setText("优秀");
                        break;
                    case 2:
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_good_score);
                        holder.scoreTextView.setTextColor(context.getResources().getColor(R.color.unvalued));
                        holder.stageView.setBackgroundResource(R.drawable.exam_good_stage);
                        holder.stageView.setText("良好");
                        break;
                    case 3:
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_medium_score);
                        holder.scoreTextView.setTextColor(context.getResources().getColor(R.color.criticize));
                        holder.stageView.setBackgroundResource(R.drawable.exam_medium_stage);
                        holder.stageView.setText("及格");
                        break;
                    case 4:
                        holder.scoreTextView.setBackgroundResource(R.drawable.exam_foucs_score);
                        holder.scoreTextView.setTextColor(context.getResources().getColor(R.color.unsubmit));
                        holder.stageView.setBackgroundResource(R.drawable.exam_foucs_stage);
                        holder.stageView.setText("不及格");
                        break;
                    default:
                        holder.scoreLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            holder.scoreLayout.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
