/*
 * Shows the names of a group's error-student entries in a grid, one text cell each, using the same
 * cell layout as ErrorSelectAdapter. PractiseDetailsAdapter builds it for the child row of every
 * group whose type id is not 1. Cells are recycled through a holder kept in the view tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;

import java.util.ArrayList;

/**
 * 练习详情详细（班级名单_名单）适配器
 */
class ErrorStudentAdapter extends BaseListAdapter<PractiseDetailsDetailModel.ListsEntity.ListEntity.ErrorStudentEntity> {
    final PractiseDetailsAdapter adapter;

    /**
     * The list is raw, so elements are treated as ErrorStudentEntity only when getView reads them.
     */
    public ErrorStudentAdapter(PractiseDetailsAdapter adapter, Context context, ArrayList list) {
        super(context, list);
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ErrorStudentViewHolder errorStudentViewHolder ;
        // A cell is inflated on first use; later calls reuse the holder found in the recycled
        // view's tag.
        if (convertView == null) {
            errorStudentViewHolder = new ErrorStudentViewHolder(this);
            convertView = View.inflate(context, R.layout.item_name_textview,  null);
            errorStudentViewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(errorStudentViewHolder);
        } else {
            errorStudentViewHolder = (ErrorStudentViewHolder) convertView.getTag();
        }

        errorStudentViewHolder.nameText.setText(items.get(position).getName());

        return convertView;
    }
}
