/*
 * Shows the course names as tabs and draws the tab at the selected index in a different color from
 * the rest. The selection starts at 0 and changes through setSelected. The course click listener
 * reads the selection to decide whether the list header must change.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;

import java.util.ArrayList;

class SubjectTabAdapter extends BaseListAdapter<String> {
  final SubjectFragment fragment;

  public SubjectTabAdapter(SubjectFragment fragment, Context context, ArrayList models) {
    super(context, models);
    this.fragment = fragment;
  }

  public int selected = 0;

  public int getSelected() {
    return selected;
  }

  public void setSelected(int selected) {
    this.selected = selected;
    // Without this redraw, the old tab would keep its highlight until it happened to be rebound.
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SubjectTabHolder holder=null;
    if (convertView!=null){
      holder= (SubjectTabHolder) convertView.getTag();
    }else {
      holder = new SubjectTabHolder(this);
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.subject_tv_item, parent, false);
      holder.textView=(TextView)convertView.findViewById(R.id.subject_tv);
      convertView.setTag(holder);
    }
    // A color is set on every bind because a recycled view may still carry the other tab's color.
    if (position == selected) {
      holder.textView.setTextColor(fragment.getResources().getColor(R.color.red_one));
    } else {
      holder.textView.setTextColor(fragment.getResources().getColor(R.color.sbuject_color));
    }
    holder.textView.setText(items.get(position));
    return convertView;
  }
}
