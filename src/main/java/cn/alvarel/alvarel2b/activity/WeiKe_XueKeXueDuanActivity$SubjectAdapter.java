package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.XueKeXueDuanModel;

import java.util.List;

//学科
class WeiKe_XueKeXueDuanActivity$SubjectAdapter extends BaseAdapter<XueKeXueDuanModel> {
    final WeiKe_XueKeXueDuanActivity activity;

    /**
     * Rows are drawn from the activity's subjects list, so it must stay in step with the list
     * given to the adapter.
     */
    WeiKe_XueKeXueDuanActivity$SubjectAdapter(WeiKe_XueKeXueDuanActivity parent, List l, Context ctx, int i) {
        super(l, ctx, i);
        activity = parent;
    }

    @Override
    protected void bindItem(BaseViewHolder basevh, int i) {
        TextView textview = (TextView)basevh.findView(R.id.item_xuekexueduan);
        textview.setText((activity.subjects.get(i)).getName());
        if ((activity.subjects.get(i)).isCkecked())
        {
            textview.setBackgroundResource(R.drawable.choose_xuekexueduan_selected);
            textview.setTextColor(activity.getResources().getColor(R.color.white));
            return;
        } else
        {
            textview.setBackgroundResource(R.drawable.choose_xuekexueduan_normal);
            textview.setTextColor(activity.getResources().getColor(R.color.darker_gray));
            return;
        }
    }
}
