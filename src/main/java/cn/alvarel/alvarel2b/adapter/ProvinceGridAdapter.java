/*
 * Renders each province as a name plus a marker view, and highlights the row whose position equals
 * the stored selection. Rows are recycled through a ProvinceViewHolder kept in the view's tag.
 * setSelectedPosition only stores the index and triggers no redraw. The highlight therefore moves
 * on the next getView pass.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ProvinceModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

public class ProvinceGridAdapter extends BaseListAdapter<ProvinceModel> {
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public ProvinceGridAdapter(Context context, ArrayList<ProvinceModel> list) {
        super(context, list);
        CommonUtils.logWithTag("ProvinceGridViewAdapter", "s");
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            // Inflated without a parent, so the root layout parameters from the layout file are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.province_selecter_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.province_name);
            holder.colorView = (ImageView) convertView.findViewById(R.id.view_color);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        String name = items.get(position).getName();
        holder.nameText.setText(name);
        // Both branches set colour and visibility, because a recycled row may still carry the
        // previous row's highlight.
        if(selectedPosition == position){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.red_one));
            holder.colorView.setVisibility(View.VISIBLE);
        }else{
            holder.nameText.setTextColor(context.getResources().getColor(R.color.sbuject_color));
            holder.colorView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
