/*
 * Shows each CorrectModel as one text row with its topic and colours the row by its result code;
 * rows are recycled through a CorrectViewHolder kept in the view's tag.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;
import cn.alvarel.alvarel2b.model.CorrectModel;

import java.util.ArrayList;

public class CorrectAdapter extends BaseListAdapter<CorrectModel> {
   final CorrectFragment fragment;

   public CorrectAdapter(CorrectFragment fragment, Context context, ArrayList<CorrectModel> items) {
      super(context, items);
      this.fragment = fragment;
   }

   @Override
   public View getView(final int position, View convertView, final ViewGroup parent) {
      CorrectViewHolder holder;
      // A recycled view already carries its holder in the tag, so findViewById runs only when a
      // row is first inflated; without the setTag below, getTag would return null on reuse.
      if (convertView != null) {
         holder = (CorrectViewHolder) convertView.getTag();
      } else {
         holder = new CorrectViewHolder(this);
         convertView = LayoutInflater.from(context).inflate(R.layout.item_correct_tv, parent, false);
         holder.textView = (TextView) convertView.findViewById(R.id.item_text);
         convertView.setTag(holder);
      }
      //根据不同的结果改变背景
      holder.textView.setText(items.get(position).getTopic());
      // Result 0 gives red, 1 green and 2 orange; any other value sets no background, so a
      // recycled row keeps the colour of the item it last showed.
      switch (items.get(position).getResult()) {
         case 0:
            holder.textView.setBackgroundResource(R.drawable.correct_red);
            break;
         case 1:
            holder.textView.setBackgroundResource(R.drawable.correct_green);
            break;
         case 2:
            holder.textView.setBackgroundResource(R.drawable.correct_orange);
            break;
      }
      return convertView;
   }
}
