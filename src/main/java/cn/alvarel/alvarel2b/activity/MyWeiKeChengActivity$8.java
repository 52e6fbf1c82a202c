package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.view.View;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.AllXueKeModel;
import cn.alvarel.alvarel2b.widget.CheckedTextView;
import cn.alvarel.alvarel2b.widget.IconTextView;

import java.util.List;

/**
 * Popup adapter for knowledge points. It reads the activity's knowledgePoints by position, so its
 * size must match what the adapter reports.
 */
class MyWeiKeChengActivity$8 extends BaseAdapter<AllXueKeModel> {

    final MyWeiKeChengActivity activity;

    MyWeiKeChengActivity$8(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, int position) {
        CheckedTextView checkedTextView = (CheckedTextView)baseViewHolder.findView(R.id.item_myweiketang_pop_title);
        IconTextView iconTextView = (IconTextView)baseViewHolder.findView(R.id.item_myweiketang_pop_checked);
        checkedTextView.setText(this.activity.knowledgePoints.get(position).getTitle());
        // Only the checked entry shows the icon; the GONE branch clears recycled rows.
        if(this.activity.knowledgePoints.get(position).isChecked()) {
            iconTextView.setVisibility(View.VISIBLE);
        }else{
            iconTextView.setVisibility(View.GONE);
        }
    }
}
