/*
 * Each bind sets the option text, the count and share, and the tick, so recycled rows carry
 * nothing over. total is fixed at construction and is not recomputed from the items.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.VoteOptions;

import java.util.ArrayList;

/**
 * Vote results: each option with its votes and share of all votes; the teacher's own choice
 * (checked) is ticked.
 */
public class VoteShowAdapter extends BaseListAdapter<VoteOptions> {
    private final int total;

    public VoteShowAdapter(Context context, ArrayList<VoteOptions> items, int total) {
        super(context, items);
        this.total = total;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_show, parent, false);
        }
        VoteOptions option = items.get(position);
        ((TextView) convertView.findViewById(R.id.vote_option)).setText(option.getOption());
        // The percent is an integer and truncated: 1 vote of 3 gives 100/3 = 33, so shares can sum
        // below 100. A total of 0 shows 0% instead of dividing by zero.
        int percent = total == 0 ? 0 : option.getStatistics() * 100 / total;
        ((TextView) convertView.findViewById(R.id.vote_count)).setText(option.getStatistics() + "票 " + percent + "%");
        convertView.findViewById(R.id.vote_check).setVisibility(option.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
