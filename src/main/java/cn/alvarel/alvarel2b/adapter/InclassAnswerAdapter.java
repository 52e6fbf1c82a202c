/*
 * Shows one row per practice question: getView reuses or inflates a row, numbers it from its
 * position, and sets a progress bar to the share of right answers. Rows that have wrong answers
 * also show a grid of the students who answered wrong. That grid gets a new
 * AnswerWrongMemberAdapter each time the row is bound.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.TeacherInclassAnswerModel;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Description :就堂练习
 */
public class InclassAnswerAdapter extends BaseListAdapter<TeacherInclassAnswerModel> {
    public InclassAnswerAdapter(Context context, ArrayList<TeacherInclassAnswerModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InclassAnswerHolder holder = null;
        if (convertView != null) {
            holder = (InclassAnswerHolder) convertView.getTag();
        } else {
            holder = new InclassAnswerHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.inner_answer_child, parent, false);
            holder.position = (TextView) convertView.findViewById(R.id.item_position);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.answer_progressbar);
            holder.wrongLayout = (LinearLayout) convertView.findViewById(R.id.wrong_answer_lt);
            holder.wrongGridView = (ScrollLessGridView) convertView.findViewById(R.id.wrong_answer_name_gv);
            convertView.setTag(holder);
        }

        TeacherInclassAnswerModel item = (TeacherInclassAnswerModel) items.get(position);

        // Rows are numbered from 1, so position 0 shows 1 followed by the ideographic comma.
        holder.position.setText(position + 1+"\u3001");
        int right_num = item.getRight_num();
        int wrong_num = item.getWrong_num();
        int total_num = right_num + wrong_num;

        // With no wrong answers, the bar is filled to 100 and the wrong-answer section is hidden.
        // This also keeps the division below from running when both counts are zero.
        if (wrong_num == 0) {
            holder.wrongLayout.setVisibility(View.GONE);
            holder.progressBar.setProgress(100);
        } else {
            holder.wrongLayout.setVisibility(View.VISIBLE);
            // The ratio is rounded to two decimals with a US locale, so the decimal separator is a
            // dot that parseDouble accepts. For example, 3 right and 1 wrong gives 0.75, formatted
            // as "0.75", which sets the progress to 75.
            DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String percent = format.format((float) right_num / total_num);
            double f = Double.parseDouble(percent);
            holder.progressBar.setProgress((int) (f * 100));
            // The grid's adapter is replaced on each bind with the wrong-answer members of this
            // question.
            holder.wrongGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getAnswer_wrong_member()));
        }
        return convertView;
    }
}
