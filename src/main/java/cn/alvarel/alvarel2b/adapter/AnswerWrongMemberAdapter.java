/*
 * Shows a list of strings, one per row, each in the single text view of an inflated name-item
 * layout.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import java.util.ArrayList;

public class AnswerWrongMemberAdapter extends BaseListAdapter<String> {
    public AnswerWrongMemberAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NameViewHolder holder;

        // A recycled row already carries its holder in its tag, so the text view is not looked up
        // again.
        if (convertView != null) {
            holder = (NameViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_name_textview, parent, false);
            holder = new NameViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
        }

        // The text is set on every call because a recycled row still shows the previous name.
        holder.textView.setText(items.get(position));

        return convertView;
    }
}
