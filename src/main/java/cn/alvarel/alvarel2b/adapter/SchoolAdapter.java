/*
 * Lists schools by name and highlights the row whose position equals the stored selection, with
 * green text and a visible choice icon. Other rows get black text and a hidden icon.
 * setSelectedPosition only stores the index, so the highlight changes on the next getView pass.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

public class SchoolAdapter extends BaseListAdapter<SchoolModel> {
    /**
     * -1 matches no row, so nothing is highlighted until a school is chosen.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public SchoolAdapter(Context context, ArrayList<SchoolModel> list) {
        super(context, list);
        CommonUtils.logWithTag("ProvinceGridViewAdapter", "s");
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder holder;
        if (convertView == null) {
            holder = new SchoolViewHolder();
            convertView = View.inflate(context, R.layout.school_select_item, null);
            holder.schoolNameText = (TextView) convertView.findViewById(R.id.school_name);
            holder.choiceIcon = (ImageView) convertView.findViewById(R.id.choice_school);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
            // The choice icon's image is reset to the choose drawable whenever a row is reused.
            holder.choiceIcon.setImageResource(R.mipmap.choose);
        }
        holder.schoolNameText.setText(items.get(position).getSchool_name());
        // Both branches set colour and visibility, because a recycled row may carry the previous
        // selection's styling; INVISIBLE keeps the icon's space so names stay aligned.
        if (selectedPosition == position) {
            holder.schoolNameText.setTextColor(context.getResources().getColor(R.color.green_one));
            holder.choiceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.schoolNameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.choiceIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
