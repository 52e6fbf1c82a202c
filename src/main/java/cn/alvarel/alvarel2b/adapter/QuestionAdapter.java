/*
 * Lists quiz questions; each row shows its number, option count and correct answer, plus minus and
 * plus buttons. On every bind, getView attaches fresh listener objects that hold the row position.
 * The minus and plus listeners edit the item's option count and options through the shared items
 * list, then call clearAnswer and notifyDataSetChanged. Taps on the count or answer text go to the
 * callbacks stored by setOptionNumListener and setRightAnswerListener. Those callbacks are read
 * only at tap time, so they need to be set before the user can tap.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.QuestionAnswerModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

public  class QuestionAdapter extends BaseListAdapter<QuestionAnswerModel> {


    public QuestionAdapter(Context context, ArrayList<QuestionAnswerModel> list) {
        super(context, list);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        QuestionViewHolder holder;

        if (convertView == null) {
            holder = new QuestionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.question_adapter_item, parent, false);
            // Views are looked up once per inflated row and then cached in the holder stored as
            // the view's tag.
            holder.questionNumText = (TextView) convertView.findViewById(R.id.question_num_tv);// 题号
            holder.optionNumText = (TextView) convertView.findViewById(R.id.option_num_tv);// 选项
            holder.rightAnswerText = (TextView) convertView.findViewById(R.id.right_answer_tv);// 正确答案
            holder.minusView = (ImageView) convertView.findViewById(R.id.question_num_jian);
            holder.addView = (ImageView) convertView.findViewById(R.id.question_num_add);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }
        CommonUtils.logWithTag("adapter", position + "");
        // The label is a fixed prefix followed by the item number; for example, number 3 displays
        // as 题3.
        holder.questionNumText.setText("题" + (items.get(position).getNumber()));
        holder.optionNumText.setText(items.get(position).getAnswerNum());
        holder.rightAnswerText.setText(items.get(position).getAns());
        // New listener objects are created on every bind, so a recycled row always reports the
        // position it currently shows, not the position it was first inflated for.
        holder.minusView.setOnClickListener( new DecreaseOptionListener(QuestionAdapter.this, position));
        holder.addView.setOnClickListener(new IncreaseOptionListener(QuestionAdapter.this, position));

        holder.optionNumText.setOnClickListener(new  OptionClickListener(QuestionAdapter.this,position));
        holder.rightAnswerText.setOnClickListener(new AnswerClickListener(QuestionAdapter.this,position));

        return convertView;
    }

    /**
     * Sets the item's answer to an empty string without redrawing; the plus and minus listeners
     * call notifyDataSetChanged right after it.
     */
    void clearAnswer(int position){
        items.get(position).setAns("");
    }

    /**
     * Read by OptionClickListener when a row's option-count text is tapped.
     */
    OnOptionClickListener optionClickListener;
    public void setOptionNumListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * Read by AnswerClickListener when a row's answer text is tapped.
     */
    OnAnswerClickListener answerClickListener;
    public void setRightAnswerListener(OnAnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }
    /**
     * Short toast that the plus and minus listeners use to report the 2 to 8 option limits.
     */
    public void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

}
