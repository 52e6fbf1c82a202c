package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.XueKeXueDuanModel;

import java.util.List;

//学段
class WeiKe_XueKeXueDuanActivity$StageAdapter extends BaseAdapter<XueKeXueDuanModel> {
    final WeiKe_XueKeXueDuanActivity activity;

    /**
     * Rows are drawn from the activity's stages list, so it must stay in step with the list given
     * to the adapter.
     */
    WeiKe_XueKeXueDuanActivity$StageAdapter(WeiKe_XueKeXueDuanActivity parent, List l, Context ctx, int i) {
        super(l, ctx, i);
        activity = parent;
    }

    @Override
    protected void bindItem(BaseViewHolder basevh, int i) {
        TextView textview = (TextView)basevh.findView(R.id.item_xuekexueduan);
        textview.setText((activity.stages.get(i)).getName());
        if ((activity.stages.get(i)).isCkecked())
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
