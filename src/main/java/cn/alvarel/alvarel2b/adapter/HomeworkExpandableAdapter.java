/*
 * Feeds an expandable list in which each group is a HomeworkListModel with a date, and each child
 * is one homework from that group's getList(). Group rows show the date rewritten from yyyy-MM-dd
 * into month-and-day form; child rows show course name, time spent, a delete button when allowed,
 * and an evaluation summary. Deleting runs through several classes: the child row's
 * HomeworkDeleteClickListener opens confirmDialog, HomeworkDeleteConfirmListener calls
 * deleteHomework, and HomeworkDeleteResponseHandler edits groups in place and calls
 * notifyDataSetChanged. The groups list and confirmDialog are package-visible state that those
 * classes read and write directly.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.model.HomeworkListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.ScrollLessGridViewWTTouchEvent;

import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeworkExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Used here and by the helper listeners for inflating views, building dialogs and showing
     * toasts.
     */
    Context context;
    /**
     * The caller's list itself is kept, so removals made by HomeworkDeleteResponseHandler also
     * show in the caller's reference.
     */
    ArrayList<HomeworkListModel> groups;
    /**
     * Sent with every delete request, together with classId.
     */
    private String courseId;
    private String classId;
    /**
     * Set on each delete click and dismissed by HomeworkDeleteConfirmListener; a new click
     * replaces the reference.
     */
    MyCustomDialog confirmDialog;

    public HomeworkExpandableAdapter(Context context, ArrayList<HomeworkListModel> groups, String courseId, String classId) {
        this.context = context;
        this.groups = groups;
        this.courseId = courseId;
        this.classId = classId;
    }

    /**
     * Treats the value as hours: it floors the whole hours and floors the remaining fraction times
     * 60 into minutes. For example, 2.5 gives 2小时30分钟 and 3.0 gives 3小时. Values of 1 or less are
     * shown only in minutes, so 0.75 gives 45分钟 and exactly 1.0 gives 60分钟.
     */
    private String formatSpendTime(Float time) {
        String value;
        int hour;
        int minutes;
        if (time > 1) {
            hour = (int) Math.floor(time);
            minutes = (int) Math.floor((time - hour) * 60);
            if (minutes > 0) {
                value = hour + "小时" + minutes + "分钟";
            } else {
                value = hour + "小时";
            }

        } else {
            minutes = (int) Math.floor(time * 60);
            value = minutes + "分钟";
        }
        return value;
    }

    /**
     * Posts a signed delete to the saved school domain with the homework id at the given
     * positions, plus courseId and classId. The handler is built in the same call, so it captures
     * the same group and child objects the id was read from, before any later change to the list.
     */
    final void deleteHomework(final int groupPosition, final int childPosition) {
        final String apiPreUrl = CommonUtils.getSavedSchoolModel(context).getDomain();
        final String requestUrl = "/homework/api/homework/delete.json";
        final ApiClient client = new ApiClient();
        client.addHeader("K12AV", "v3");
        RequestParams params = new RequestParams();
        params.put("homework_id", groups.get(groupPosition).getList().get(childPosition).getId());
        params.put("course_id", courseId);
        params.put("class_id", classId);
        client.postSigned(apiPreUrl + requestUrl, params, new HomeworkDeleteResponseHandler(this, groupPosition, childPosition));
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are plain positions, so they change whenever a deletion shifts the lists; hasStableIds
     * reports false to match.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; otherwise the holder is
        // taken from the view's tag.
        if (convertView == null) {
            holder = new GroupViewHolder(null);
            convertView = LayoutInflater.from(context).inflate(R.layout.inner_class_group, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.inner_class_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        String date = groups.get(groupPosition).getDate_fir();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // The parsed date is printed again in MM月dd日 form; on a ParseException the stack trace is
        // printed and the title is not set for this bind.
        try {
            Date d = format.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            date = simpleDateFormat.format(d);
            holder.title.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final DetailViewHolder holder;
        if (convertView != null) {
            holder = (DetailViewHolder) convertView.getTag();
        } else {
            holder = new DetailViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.homework_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.homework_subject);
            holder.subtitle = (TextView) convertView.findViewById(R.id.homework_time);
            holder.time = (TextView) convertView.findViewById(R.id.feedback_tv);
            holder.checkButton = (ImageButton) convertView.findViewById(R.id.homework_del_btn);
            holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.homework_content_lt);
            holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.homework_praise_lt);
            holder.thirdLayout = (LinearLayout) convertView.findViewById(R.id.homework_criticism_lt);
            holder.fourthLayout = (LinearLayout) convertView.findViewById(R.id.homework_absence_lt);
            holder.firstGrid = (ScrollLessGridViewWTTouchEvent) convertView.findViewById(R.id.praise_name_gv);
            holder.secondGrid = (ScrollLessGridViewWTTouchEvent) convertView.findViewById(R.id.criticism_name_gv);
            holder.thirdGrid = (ScrollLessGridViewWTTouchEvent) convertView.findViewById(R.id.absence_name_gv);
            convertView.setTag(holder);
        }
        HomeworkListModel.ListEntity item = groups.get(groupPosition).getList().get(childPosition);
        holder.title.setText(item.getCourse_name() + context.getResources().getString(R.string.work));
        holder.subtitle.setText(formatSpendTime(item.getSpend_time()));
        // The delete button shows only when is_delete is 0. Its listener is rebuilt on each bind,
        // so a recycled row carries its current positions.
        if (item.getIs_delete() == 0) {
            holder.checkButton.setVisibility(View.VISIBLE);
            holder.checkButton.setOnClickListener(new HomeworkDeleteClickListener(this, groupPosition, childPosition));
        } else {
            holder.checkButton.setVisibility(View.GONE);
        }
        // There are three cases: not evaluated shows the no-evaluate text; evaluated with
        // all_normal 0 shows the detail sections; anything else shows the good text.
        if (item.getIs_evaluate() == 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(R.string.homework_no_evaluate);
            holder.firstLayout.setVisibility(View.GONE);
        } else if (item.getAll_normal() == 0) {
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
            // Each section is hidden when its name list is empty. By layout id, praise goes with
            // right names, criticism with wrong names and absence with not-started names.
            if (item.getCount_right_names().size() == 0) {
                holder.secondLayout.setVisibility(View.GONE);
            } else {
                holder.secondLayout.setVisibility(View.VISIBLE);
            }
            if (item.getCount_wrong_names().size() == 0) {
                holder.thirdLayout.setVisibility(View.GONE);
            } else {
                holder.thirdLayout.setVisibility(View.VISIBLE);
            }
            if (item.getCount_notstarted_names().size() == 0) {
                holder.fourthLayout.setVisibility(View.GONE);
            } else {
                holder.fourthLayout.setVisibility(View.VISIBLE);
            }

            // New grid adapters are made on every bind, giving each grid the same name list that
            // decides its section's visibility.
            AnswerWrongMemberAdapter firstMemberAdapter = new AnswerWrongMemberAdapter(context, item.getCount_right_names());
            holder.firstGrid.setAdapter(firstMemberAdapter);
            AnswerWrongMemberAdapter secondMemberAdapter = new AnswerWrongMemberAdapter(context, item.getCount_wrong_names());
            holder.secondGrid.setAdapter(secondMemberAdapter);
            AnswerWrongMemberAdapter thirdMemberAdapter = new AnswerWrongMemberAdapter(context, item.getCount_notstarted_names());
            holder.thirdGrid.setAdapter(thirdMemberAdapter);
        } else {
            holder.firstLayout.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(R.string.homework_good);
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
