/*
 * Each bind swaps the EditText's watcher for one tied to the current option and keeps the live
 * watcher in the EditText's tag so the next bind can remove it. Edits flow one way, from field to
 * model. The model's text is written into the field only when a row is bound.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.VoteSelectorModel;

import java.util.ArrayList;

/**
 * Editable vote options: typing changes the option's voteContent, the delete icon reports the
 * row to the listener.
 */
public class VoteSelectorAdapter extends BaseListAdapter<VoteSelectorModel> {
    /**
     * Must be set through setListener before a delete icon is tapped, since the click calls it
     * directly.
     */
    OnDeleteListener listener;

    public VoteSelectorAdapter(Context context, ArrayList<VoteSelectorModel> items) {
        super(context, items);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_selector, parent, false);
        }
        EditText content = (EditText) convertView.findViewById(R.id.vote_content);
        // a recycled row still carries the watcher of the option it showed before
        if (content.getTag() != null) {
            content.removeTextChangedListener((TextWatcher) content.getTag());
        }
        // setText runs after the old watcher is removed and before the new one is added, so
        // loading this option's text changes no model.
        final VoteSelectorModel option = items.get(position);
        content.setText(option.getVoteContent());
        // Hints count from 1: position 0 shows 选项1, and position 2 shows 选项3.
        content.setHint("选项" + (position + 1));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text while the field keeps what was typed; typing "  A "
                // stores "A".
                option.setVoteContent(s.toString().trim());
            }
        };
        content.addTextChangedListener(watcher);
        content.setTag(watcher);
        convertView.findViewById(R.id.vote_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                listener.onDelete(position);
            }
        });
        return convertView;
    }
}
