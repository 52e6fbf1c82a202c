/*
 * Shows one row per fitness quality item: the item's name as a title, and a PercentView bar split
 * into four levels. getView reuses or inflates the row, builds a four-slot count array from the
 * item's level entries, and passes it to the bar with a fixed colour list.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportGradeNormalModel;
import cn.alvarel.alvarel2b.widget.PercentView;

import java.util.ArrayList;

public class SportGradeNormalAdapter extends BaseListAdapter<SportGradeNormalModel.QualityEntity> {

    /**
     * Calls only the base class's no-argument constructor.
     */
    public SportGradeNormalAdapter() {
    }

    public SportGradeNormalAdapter(Context context, ArrayList<SportGradeNormalModel.QualityEntity> listInfo) {
        super(context, listInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SportGradeNormalHolder holder;
        if (convertView == null) {

            holder = new SportGradeNormalHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sport_normal_buttom, parent, false);

            holder.title = (TextView) convertView.findViewById(R.id.sport_gradle_suzhi_normal_item_title);
            holder.percentView = (PercentView) convertView.findViewById(R.id.sport_grade_suzhi_normal_pv);

            convertView.setTag(holder);
        } else {
            holder = (SportGradeNormalHolder) convertView.getTag();
        }


        holder.title.setText(items.get(position).getName());

        // The array has one slot per level, and a level missing from the response keeps "0". Each
        // entry's count is written at the slot fixed by its level string, not at its position in the list.
        String[] result = {"0", "0", "0", "0"};

        // Example: entries with level "3" and count "5", and with level "1" and count "2", yield
        // {"2", "0", "5", "0"}. A level outside "1" to "4" is skipped, and a repeated level keeps
        // the count of its last entry.
        for (int i = 0; i < items.get(position).getList().size(); i++) {

            switch (items.get(position).getList().get(i).getLevel()) {

                case "1":
                    //优秀
                    result[0] = items.get(position).getList().get(i).getCount();

                    break;
                case "2":
                    //良好
                    result[1] = items.get(position).getList().get(i).getCount();

                    break;
                case "3":
                    //及格
                    result[2] = items.get(position).getList().get(i).getCount();

                    break;
                case "4":
                    //不及格
                    result[3] = items.get(position).getList().get(i).getCount();

                    break;
            }
        }


        // Colours pair with the count slots by index, from level 1 to level 4.
        String[] colorList = {"#81D470", "#7CB5EC", "#F7A35C", "#F15C80"};

        // The bar is rebuilt from fresh arrays on every bind, so a recycled row shows nothing from
        // its earlier item.
        holder.percentView.setData(result, colorList);

        return convertView;
    }
}
