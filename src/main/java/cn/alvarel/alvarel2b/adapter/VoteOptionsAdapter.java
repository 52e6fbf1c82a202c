/*
 * Shows each vote option's text, colour and tick according to whether it is checked.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.VoteOptions;

import java.util.ArrayList;

/**
 * Vote options to choose from; the chosen one is green and ticked.
 */
public class VoteOptionsAdapter extends BaseListAdapter<VoteOptions> {

    public VoteOptionsAdapter(Context context, ArrayList<VoteOptions> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the XML's root layout params are not applied.
            convertView = View.inflate(context, R.layout.school_select_item, null);
        }
        VoteOptions option = items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.school_name);
        name.setText(option.getOption());
        // Colour and tick are both set on every bind, so a recycled row never keeps the previous
        // option's look. INVISIBLE keeps the tick's space so the names stay aligned.
        name.setTextColor(context.getResources().getColor(option.isChecked() ? R.color.green_one : R.color.sbuject_color));
        convertView.findViewById(R.id.choice_school).setVisibility(option.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
