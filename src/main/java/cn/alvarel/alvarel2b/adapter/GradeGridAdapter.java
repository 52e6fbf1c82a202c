/*
 * Shows the grade names of one course as cells in the grade grid of a SubjectListAdapter2 row.
 * Cells are recycled through a GradeGridHolder stored in each view's tag. The lianxiAdapter field
 * keeps a link to the list adapter that created this grid. Cell clicks are handled by the
 * GradeItemClickListener that the list adapter sets on the grid, not here.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;

import java.util.List;

public class GradeGridAdapter extends AbstractListAdapter<XueKeSubjectResponse.ListEntity.GradeListEntity> {
    final SubjectListAdapter2 lianxiAdapter;

    public GradeGridAdapter(SubjectListAdapter2 lianxiAdapter, Context context, List<XueKeSubjectResponse.ListEntity.GradeListEntity> items) {
        super(context, items);
        this.lianxiAdapter = lianxiAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeGridHolder holder;
        if (convertView != null) {
            holder = (GradeGridHolder) convertView.getTag();
        } else {
            holder = new GradeGridHolder(this);
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_xuekezu_gridview_item, parent, false);

            holder.text = (TextView) convertView.findViewById(R.id.item_xuekezu_lianxi_gridview_item);
            convertView.setTag(holder);
        }
        // items and context come from AbstractListAdapter, and position indexes the grade list
        // passed to the constructor.
        XueKeSubjectResponse.ListEntity.GradeListEntity item = items.get(position);
        holder.text.setText(item.getGrade_name());
        return convertView;
    }
}
