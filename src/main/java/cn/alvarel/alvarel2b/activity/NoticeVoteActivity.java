/*
 * Edits the option list of a notice vote. The list arrives as a serializable "vote" extra and is
 * padded to two blank options when it is absent or empty. It is shown through a
 * VoteSelectorAdapter whose remove callback points back here. The add row appends blank options up
 * to nine, and finish returns the list under the same key with result code 2, but only once no
 * option is blank.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.VoteSelectorAdapter;
import cn.alvarel.alvarel2b.model.VoteSelectorModel;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vote_select)
public class NoticeVoteActivity extends BaseActivity {
    @ViewById(R.id.topbar_title)
    TextView topbarTitle;
    @ViewById(R.id.topbar_finish)
    TextView topbarFinish;

    @ViewById(R.id.vote_listview)
    ListView voteListView;
    @ViewById(R.id.add_selector_lt)
    LinearLayout addSelectorLayout;

    VoteSelectorAdapter adapter;

    ArrayList<VoteSelectorModel> voteSelectors = new ArrayList<>();

    private void loadVotes() {
        // Replaces the default empty list and can leave the field null when nothing is stored
        // under "vote"; initViews covers that case.
        voteSelectors = (ArrayList<VoteSelectorModel>) getIntent().getExtras().getSerializable("vote");
    }

    @Click(value = {R.id.topbar_finish, R.id.add_selector_lt})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.add_selector_lt:
                // The cap is checked before adding, so the list stops at nine. With nine entries
                // present, the toast shows and nothing is appended.
                if (voteSelectors.size() >= 9) {
                    showToast("最多可添加9条", Toast.LENGTH_SHORT);
                    return;
                }
                VoteSelectorModel model = new VoteSelectorModel();
                // An empty string marks a new, unfilled option. Finish refuses to return while any
                // option is still blank.
                model.setVoteContent("");
                voteSelectors.add(model);
                // The adapter wraps this same list object, so appending to it and notifying is
                // enough to show the new row.
                adapter.notifyDataSetChanged();
                break;

            case R.id.topbar_finish:
                // Stops at the first option whose content is null or empty and keeps the activity
                // open so the user can fill it in.
                for (VoteSelectorModel m : voteSelectors) {
                    if (TextUtils.isEmpty(m.getVoteContent())) {
                        showToast("有选项没有设置具体内容", Toast.LENGTH_LONG);
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("vote", voteSelectors);
                // The caller must check for result code 2. The edited list goes back under the
                // same "vote" key it was read from.
                setResult(2, intent);
                finish();
                break;
        }
    }

    @AfterViews
    void initViews() {
        topbarTitle.setText(R.string.vote_selector);
        topbarFinish.setClickable(true);
        topbarFinish.setVisibility(View.VISIBLE);
        addSelectorLayout.setClickable(true);

        loadVotes();

        // A caller that passes no list, or an empty one, starts with two blank options.
        if (voteSelectors == null || voteSelectors.size() == 0) {
            if (voteSelectors == null) {
                voteSelectors = new ArrayList<>();
            }
            for (int i = 0; i < 2; i++) {
                VoteSelectorModel model = new VoteSelectorModel();
                model.setVoteContent("");
                voteSelectors.add(model);
            }
        }

        // The adapter is built after loadVotes so that it wraps the final list, not the default
        // one.
        adapter = new VoteSelectorAdapter(this, voteSelectors);
        adapter.setListener(new NoticeVoteRemoveCallback(this));
        voteListView.setAdapter(adapter);
    }
}
