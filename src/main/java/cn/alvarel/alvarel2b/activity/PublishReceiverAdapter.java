/*
 * Renders receiver rows for a selectable list, reusing row views through a SchoolViewHolder kept
 * in each view's tag. Each row shows the item's name. A selected item gets green text and a
 * visible check icon; an unselected one gets another color and a hidden icon.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;

import java.util.ArrayList;

public class PublishReceiverAdapter extends BaseListAdapter<PublishReceiverModel> {
   public PublishReceiverAdapter(Context context, ArrayList<PublishReceiverModel> list) {
      super(context, list);
   }

   @Override
   public View getView(int position, View rowView, ViewGroup parent) {
      SchoolViewHolder mViewHolder = null;
      // A recycled row already carries its holder in the tag. Its icon image is reset to the
      // choose drawable before the row is rebound.
      if(rowView != null) {
         mViewHolder = (SchoolViewHolder)rowView.getTag();
         mViewHolder.choiceIcon.setImageResource(R.mipmap.choose);
      } else {
         mViewHolder = new SchoolViewHolder(this);
         // Inflated with a null parent, so the layout's root parameters are not applied against
         // the list.
         rowView = View.inflate(this.context, R.layout.school_select_item, (ViewGroup)null);
         mViewHolder.nameText = (TextView)rowView.findViewById(R.id.school_name);
         mViewHolder.choiceIcon = (ImageView)rowView.findViewById(R.id.choice_school);
         // The holder is stored in the tag so later calls can reuse the looked-up views.
         rowView.setTag(mViewHolder);
      }

      mViewHolder.nameText.setText(((PublishReceiverModel)this.items.get(position)).getName());
      // Color and visibility are set in both branches, so a recycled row never keeps the previous
      // item's selection look.
      if(((PublishReceiverModel)this.items.get(position)).isSelect()) {
         mViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.green_one));
         mViewHolder.choiceIcon.setVisibility(View.VISIBLE);
      } else {
         mViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.sbuject_color));
         mViewHolder.choiceIcon.setVisibility(View.GONE);
      }

      return rowView;
   }
}
