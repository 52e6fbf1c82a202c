/*
 * Presents courses as an expandable list. Each group shows a course name and has exactly one child
 * row: a grid listing that course's grades. On every bind the child grid gets a new
 * SubjectGradeAdapter and a SubjectItemClickListener. That listener reads this adapter's subjects,
 * context and mode fields when a click arrives. Group and child ids are plain positions and are
 * not stable across data changes.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.util.List;

public class SubjectExpandableAdapter extends BaseExpandableListAdapter {

    List<XueKeSubjectResponse.ListEntity> subjects;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Chooses the screen a grade click opens; SubjectItemClickListener handles 0 and 1, and any
     * other value makes clicks do nothing.
     */
    int mode;


    public SubjectExpandableAdapter(Context context, List<XueKeSubjectResponse.ListEntity> subjects, int mode) {
        this.subjects = subjects;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected as a whole; the items of the embedded grade grid take the
        // clicks.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        SubjectChildHolder holder;

        if (convertView != null) {
            holder = (SubjectChildHolder) convertView.getTag();
        } else {
            holder = new SubjectChildHolder(this);
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_xueke_subject_child, parent, false);
            holder.gradeGrid = (ScrollLessGridView) convertView.findViewById(R.id.subject_gv);
            convertView.setTag(holder);
        }

        // The course's grade list becomes the grid's data, and a recycled child row gets both its
        // adapter and its listener replaced, so it shows this course's grades.
        holder.gradeGrid.setAdapter(new SubjectGradeAdapter(this,
                context,
                subjects.get(groupPosition).getGrade_list()));

        holder.gradeGrid.setOnItemClickListener(new SubjectItemClickListener(this, groupPosition));

        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: the grid that holds every grade of the course.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }


    @SuppressWarnings("unchecked")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SubjectGroupHolder holder;

        if (convertView != null) {
            holder = (SubjectGroupHolder) convertView.getTag();
        } else {
            holder = new SubjectGroupHolder(this);
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_xueke_subject, parent, false);
            holder.courseName = (TextView) convertView.findViewById(R.id.course_tv);

            convertView.setTag(holder);
        }

        holder.courseName.setText(subjects.get(groupPosition).getCourse_name());

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return subjects.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

}
