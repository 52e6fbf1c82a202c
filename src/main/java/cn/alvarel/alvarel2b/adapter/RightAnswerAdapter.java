/*
 * Lists answer choices. A row gets red text and a visible check icon when the item's own select
 * flag is set, and grey text with the icon gone otherwise. The selection lives in the models, so
 * changing an item's flag and refreshing the adapter is enough to update the rows.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.RightAnswerModel;

import java.util.ArrayList;

public class RightAnswerAdapter extends BaseListAdapter<RightAnswerModel> {

    public RightAnswerAdapter(Context context, ArrayList<RightAnswerModel> list) {
        super(context, list);
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightAnswerViewHolder holder;
        if (convertView != null) {
            holder = (RightAnswerViewHolder) convertView.getTag();
            // On reuse, the check icon's image is set back to the choose drawable; the selection
            // below then decides whether it is visible.
            holder.checkedIcon.setImageResource(R.mipmap.choose);
        } else {
            holder = new RightAnswerViewHolder();
            // Inflated with no parent view, as in the other list adapters here.
            convertView = View.inflate(context, R.layout.publish_select_item, null);
            holder.answerText = (TextView) convertView.findViewById(R.id.publish_name);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.publish_checked);
            convertView.setTag(holder);
        }
        holder.answerText.setText(items.get(position).getAnswer());
        // GONE, unlike INVISIBLE, also removes the icon's space in unselected rows.
        if (items.get(position)
                .isSelect()) {
            holder.answerText.setTextColor(context.getResources().getColor(R.color.red_one));
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.answerText.setTextColor(context.getResources().getColor(R.color.sbuject_color));
            holder.checkedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
