/*
 * Lists entries by name only, colouring every name with one of two colours chosen by the gender
 * given at construction. getView inflates the row once, keeps a SportMainGradeHolder as its tag,
 * and rebinds the name on each call.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportMainGradleAllModel;

import java.util.ArrayList;

public class SportMainGradeAdapter extends BaseListAdapter<SportMainGradleAllModel.ListEntity> {

    /**
     * Gender code, set only by the three-argument constructor. A value of 1 selects the male
     * colour; any other value, including the default 0 left by the no-argument constructor,
     * selects the female colour.
     */
    private int gender;

    public SportMainGradeAdapter() {
    }

    public SportMainGradeAdapter(Context context, ArrayList<SportMainGradleAllModel.ListEntity> listInfo, int gender) {
        super(context, listInfo);
        this.gender = gender;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportMainGradeHolder holder;
        if (convertView == null) {
            holder = new SportMainGradeHolder();
            // The row is inflated with no parent, so no list layout params are applied to it.
            convertView = View.inflate(context, R.layout.item_sport_main_gd, null);
            holder.name = (TextView) convertView.findViewById(R.id.sport_main_gd_item_name);
            convertView.setTag(holder);
        } else {
            holder = (SportMainGradeHolder) convertView.getTag();
        }

        SportMainGradleAllModel.ListEntity info = items.get(position);
        holder.name.setText(info.getName());

        if (gender == 1) {
            holder.name.setTextColor(context.getResources().getColor(R.color.grade_color_man));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.grade_color_girl));
        }

        return convertView;
    }
}
