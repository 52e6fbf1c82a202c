/*
 * Binds one student's body-shape result per row: the number, the name, the BMI, the height and
 * weight text, a score badge and a category label. The level string picks the badge background,
 * the text colour and one of four weight categories; an empty level, or the unhandled values 0 and
 * 5 to 9, hide the badge area. Rows reuse a ShapeUserHolder cached in the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadSportShapeModel;

import java.util.ArrayList;

/**
 * 体型页面Adapter
 */
public class ShapeUserAdapter extends BaseListAdapter<HeadSportShapeModel.ListEntity> {


    public ShapeUserAdapter() {
    }

    public ShapeUserAdapter(Context context, ArrayList<HeadSportShapeModel.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShapeUserHolder holder = null;
        // Fresh rows look up their seven child views once and store them in the tag; recycled rows
        // skip this.
        if (convertView == null) {
            holder = new ShapeUserHolder();
            convertView = View.inflate(context, R.layout.head_sport_shape_user_item, null);
            holder.stuNoView = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_no);
            holder.stuNameView = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_name);
            holder.bmiView = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_bmi);
            holder.scoreLevelView = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_score_level);
            holder.scoreLevel2View = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_score_level2);
            holder.sgtzView = (TextView) convertView.findViewById(R.id.head_sport_user_item_stu_sgtz);
            holder.countLevelLayout = (LinearLayout) convertView.findViewById(R.id.head_sport_user_item_stu_score_countlevel_ll);

            convertView.setTag(holder);
        } else {
            holder = (ShapeUserHolder) convertView.getTag();
        }

        HeadSportShapeModel.ListEntity entity = items.get(position);
        holder.stuNoView.setText(entity.getStudent_no());
        holder.stuNameView.setText(entity.getStudent_name());
        // Concatenating with "" turns the BMI into text whatever its type, so a numeric value is
        // never taken as a string resource id by setText(int).
        holder.bmiView.setText(entity.getBmi() + "");
        holder.scoreLevelView.setText(entity.getScore());
        holder.sgtzView.setText(entity.getTizhong_shengao());

        String level = entity.getLevel();
        // A null or empty level hides the badge area; INVISIBLE is used, so the area keeps its
        // space.
        if (!TextUtils.isEmpty(level)) {
            // A level string that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            int number = Integer.valueOf(level);
            // Reset to VISIBLE because an earlier item may have hidden the area on this recycled
            // row.
            holder.countLevelLayout.setVisibility(View.VISIBLE);
            if (number >= 0 && number <= 9) {
                // Unlike the fitness grades, the top style goes to normal (3), which gets the
                // excellent badge and the praise colour. Overweight (2) gets the good badge, obese
                // (1) gets the medium badge with the criticize colour, and underweight (4) gets
                // the foucs badge. Levels 0 and 5 to 9 hide the area, and values outside 0 to 9
                // skip the switch.
                switch (number) {
                    case 1:
                        holder.scoreLevelView.setBackgroundResource(R.drawable.exam_medium_score);
                        holder.scoreLevelView.setTextColor(context.getResources().getColor(R.color.criticize));
                        holder.scoreLevel2View.setBackgroundResource(R.drawable.exam_medium_stage);
                        holder.scoreLevel2View.setText("肥胖");
                        break;
                    case 2:
                        holder.scoreLevelView.setBackgroundResource(R.drawable.exam_good_score);
                        holder.scoreLevelView.setTextColor(context.getResources().getColor(R.color.unvalued));
                        holder.scoreLevel2View.setBackgroundResource(R.drawable.exam_good_stage);
                        holder.scoreLevel2View.setText("超重");
                        break;
                    case 3:
                        holder.scoreLevelView.setBackgroundResource(R.drawable.exam_excllent_score);
                        holder.scoreLevelView.setTextColor(context.getResources().getColor(R.color.praise));
                        holder.scoreLevel2View.setBackgroundResource(R.drawable.exam_excellent_stage);
                        holder.scoreLevel2View.setText("正常");
                        break;
                    case 4:
                        holder.scoreLevelView.setBackgroundResource(R.drawable.exam_foucs_score);
                        holder.scoreLevelView.setTextColor(context.getResources().getColor(R.color.unsubmit));
                        holder.scoreLevel2View.setBackgroundResource(R.drawable.exam_foucs_stage);
                        holder.scoreLevel2View.setText("低体重");
                        break;
                    default:
                        holder.countLevelLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            holder.countLevelLayout.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
