/*
 * Drives an expandable list in which each group is one question. The header shows an optional
 * section title, the question number with its knowledge point, and an overall rate. The single
 * child row shows either a grid of answer options (type id 1) or a grid of names under the wrong
 * label. Section titles appear on the first group and wherever the type id differs from the
 * previous group, and their number comes from counting type changes from the start. Option checks
 * are shared state: ChildItemClickListener sets a checked flag and selectedChildIndex, and drawing
 * a collapsed header calls clearSelection to undo them.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.util.ArrayList;

public class PractiseDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating rows and reading strings; it is also passed on to every grid adapter
     * built here.
     */
    Context context;
    /**
     * One element per group. Each element carries its analyse option list and its error-student
     * list, which the grid adapters and the click listener read and change in place.
     */
    ArrayList<PractiseDetailsDetailModel.ListsEntity.ListEntity> entries;
    /**
     * Index of the last tapped option, set by ChildItemClickListener, where -1 means none. It is
     * one value for the whole adapter, not one per group.
     */
    int selectedChildIndex = -1;

    /**
     * Holds one more than the section number of the last header drawn. The number is worked out
     * from the group's position, so redraws give the same numbering.
     */
    public int sectionNumber = 0;

    /**
     * Builds a header title from a zero-based section index and a type id; for example, (1, 3)
     * gives "二、填空题". Indices 0 to 3 get an ordinal prefix, and any other index gets none. Type ids
     * 1 to 4 map to multiple choice, true/false, fill-in and worked answer, and anything else maps
     * to unknown.
     */
    private String formatTitle(int sectionNumber, int type_id) {
        String xuhao = "";

        switch (sectionNumber) {
            case 0:
                xuhao = "一、";
                break;
            case 1:
                xuhao = "二、";
                break;
            case 2:
                xuhao = "三、";
                break;
            case 3:
                xuhao = "四、";
                break;
            default:
                break;
        }

        String title = "";

        switch (type_id) {
            case 1:
                title = "选择题";
                break;
            case 2:
                title = "判断题";
                break;
            case 3:
                title = "填空题";
                break;
            case 4:
                title = "解答题";
                break;
            default:
                title = "未知";
                break;
        }

        return xuhao + title;
    }

    /**
     * Sets the header counter back to zero. Headers still take their prefix from their position.
     */
    public void resetSectionNumber() {
        this.sectionNumber = 0;
    }

    /**
     * Counts how often the type id changes between neighbouring entries from position 0 up to
     * groupPosition, which gives the zero-based section of that group. For type ids 1, 1, 2, 2, 4,
     * position 4 gets 2. A type that comes back after another type counts as a new section, so 1,
     * 2, 1 gives 2 at position 2. Position 0 always gives 0.
     */
    private int sectionIndexOf(int groupPosition) {
        int index = 0;
        for (int i = 1; i <= groupPosition; i++) {
            if (entries.get(i).getType_id() != entries.get(i - 1).getType_id()) {
                index++;
            }
        }
        return index;
    }

    public PractiseDetailsAdapter(Context context, ArrayList<PractiseDetailsDetailModel.ListsEntity.ListEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each group reports one child, and child position 0 maps to the group's first analyse
        // entry.
        return entries.get(groupPosition).getAnalyse().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder2 childViewHolder;
        // The five child views are looked up only when the row is inflated; afterwards they come
        // from the holder in the tag.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder2(this);
            convertView = View.inflate(context, R.layout.item_lianxi_detail_detail_erji, null);
            childViewHolder.buttomLayout = (LinearLayout) convertView.findViewById(R.id.item_practise_details_detail_state_buttom);
            childViewHolder.userGrid = (ScrollLessGridView) convertView.findViewById(R.id.item_practise_details_detail_username_gv);

            childViewHolder.buttomLayout2 = (LinearLayout) convertView.findViewById(R.id.item_practise_details_detail_state_buttom_2);
            childViewHolder.userGrid2 = (ScrollLessGridView) convertView.findViewById(R.id.item_practise_details_detail_username_gv_2);
            childViewHolder.errorText = (TextView) convertView.findViewById(R.id.item_practise_details_detail_error_text);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder2) convertView.getTag();
        }
        // Type 1 groups show the option grid; every other type shows the error-student names under
        // the wrong label.
        if (entries.get(groupPosition).getType_id() == 1) {
            childViewHolder.buttomLayout.setVisibility(View.VISIBLE);
            childViewHolder.buttomLayout2.setVisibility(View.GONE);
            // No adapter or listener is set here when the analyse list is null or empty.
            if (entries.get(groupPosition).getAnalyse() != null && entries.get(groupPosition).getAnalyse().size() != 0) {
                // A new grid adapter and listener are built on each call. The listener captures
                // this groupPosition and this holder, so a tap updates this group's data and this
                // row's second panel.
                OptionGridAdapter optionAdapter = new OptionGridAdapter(this, context, entries.get(groupPosition).getAnalyse());
                childViewHolder.userGrid.setAdapter(optionAdapter);
                childViewHolder.userGrid.setOnItemClickListener(new ChildItemClickListener(this, groupPosition, optionAdapter, childViewHolder));
            }

        } else {
            childViewHolder.buttomLayout.setVisibility(View.GONE);
            childViewHolder.buttomLayout2.setVisibility(View.VISIBLE);
            // The label is set back to wrong because ChildItemClickListener can set the same text
            // view to the correct label.
            childViewHolder.errorText.setText("错误:");
            ErrorStudentAdapter errorAdapter = new ErrorStudentAdapter(this, context, entries.get(groupPosition).getError_student());
            childViewHolder.userGrid2.setAdapter(errorAdapter);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, and that row holds the group's whole grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entries.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return entries.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Draws a group header. The section-title block is shown on the first group and wherever the
     * type id differs from the previous group, and it is hidden otherwise. Drawing a header
     * collapsed also clears an option check in that group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder3 groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder3(this);
            convertView = View.inflate(context, R.layout.item_lianxi_detail_detail_yiji, null);
            groupViewHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.item_practise_details_detail_top_layout);
            groupViewHolder.sectionTitle = (TextView) convertView.findViewById(R.id.item_practise_details_detail_top);
            groupViewHolder.knowledgeTitle = (TextView) convertView.findViewById(R.id.item_practise_details_detail_title_tv);
            groupViewHolder.scoreRate = (TextView) convertView.findViewById(R.id.item_practise_details_detail_score_rate);
            groupViewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.item_practise_details_detail_expand);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder3) convertView.getTag();
        }

        // For position 0, lastTypeId stays -1; that case takes the first branch below.
        int lastPosition = groupPosition - 1;
        int lastTypeId = -1;
        if (lastPosition >= 0) {
            lastTypeId = entries.get(lastPosition).getType_id();
        }

        if (groupPosition == 0) {
            groupViewHolder.topLayout.setVisibility(View.VISIBLE);
            this.sectionNumber = sectionIndexOf(groupPosition);
            groupViewHolder.sectionTitle.setText(formatTitle(this.sectionNumber, entries.get(groupPosition).getType_id()));
            // The counter is worked out from position first, so redrawing a header row keeps its number.
            this.sectionNumber++;
        } else if (lastTypeId != entries.get(groupPosition).getType_id()) {
            groupViewHolder.topLayout.setVisibility(View.VISIBLE);
            this.sectionNumber = sectionIndexOf(groupPosition);
            groupViewHolder.sectionTitle.setText(formatTitle(this.sectionNumber, entries.get(groupPosition).getType_id()));
            this.sectionNumber++;
        } else {
            groupViewHolder.topLayout.setVisibility(View.GONE);
        }

        // The header reads number, the knowledge-point label and the knowledge text; for example,
        // number 3 with knowledge "fractions" gives "3、知识点: fractions".
        groupViewHolder.knowledgeTitle.setText("" + entries.get(groupPosition).getNumber() + "、知识点: " + entries.get(groupPosition).getKnowledge());
        groupViewHolder.scoreRate.setText(entries.get(groupPosition).getAll_rate());

        if (isExpanded) {
            groupViewHolder.expandIcon.setImageResource(R.mipmap.beikezuzhang_expand);
        } else {
            groupViewHolder.expandIcon.setImageResource(R.mipmap.beikezuzhang_normal);
            // This runs on every collapsed redraw, but it acts only when selectedChildIndex points
            // at a checked option of this group.
            clearSelection(groupPosition);
        }
        return convertView;
    }

    /**
     * Unchecks the option at selectedChildIndex in this group, but only if the index is inside the
     * group's analyse list and that option is checked here, and then redraws. selectedChildIndex is
     * then set back to -1.
     */
    public void clearSelection(int groupPosition) {
        // The bounds check matters because selectedChildIndex is shared: an index set in one group
        // may be past the end of another group's shorter analyse list.
        if (selectedChildIndex >= 0 && entries.get(groupPosition).getAnalyse() != null
                && selectedChildIndex < entries.get(groupPosition).getAnalyse().size()
                && entries.get(groupPosition).getAnalyse().get(selectedChildIndex).isCkecked()) {
            entries.get(groupPosition).getAnalyse().get(selectedChildIndex).setIsCkecked(false);
            // The index is reset before notifying, so the redraw that follows finds nothing to
            // clear and does not notify again.
            selectedChildIndex = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable as list children; option taps arrive through the grid's
        // own item listener instead.
        return false;
    }
}
