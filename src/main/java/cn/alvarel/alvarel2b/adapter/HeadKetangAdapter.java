/*
 * Builds one list row per dated item and shows how a course section was evaluated. getView reuses
 * rows through the KetangViewHolder stored in the row's tag. It converts the item's parent_time
 * seconds into a Date with parseItemDate and labels the weekday, day and month through
 * weekdayName, formatDay and monthName. The is_evaluate flag and the good, wrong and unfinished
 * member lists then decide whether the row shows a message or up to three name grids. The list
 * items and context are inherited from BaseListAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HeadKetangAdapter extends BaseListAdapter<HeadTeacherInclassResponse.ListEntity.DataListEntity> {

    public HeadKetangAdapter(Context context, ArrayList<HeadTeacherInclassResponse.ListEntity.DataListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the list passes back a row this adapter made before, the holder comes from its tag
        // and no view lookups are repeated.
        KetangViewHolder holder = null;

        if (convertView != null) {
            holder = (KetangViewHolder) convertView.getTag();
        } else {
            holder = new KetangViewHolder();
            // The row is inflated against parent without attaching it, so its root layout params
            // apply and the list stays in charge of adding the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_ketang_v2, parent, false);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            holder.mTvSubjectAnswerQK = (TextView) convertView.findViewById(R.id.item_subject_tv);
            holder.mTvNotJudge = (TextView) convertView.findViewById(R.id.not_check_tv);
            holder.mLayoutSituation = (LinearLayout) convertView.findViewById(R.id.homework_situation_lt);
            holder.goodNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.praise_name_gv);
            holder.wrongNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.criticism_name_gv);
            holder.unfinishedNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.unfinish_name_gv);
            holder.rlGood = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_biaoyang_rl);
            holder.rlWrong = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_yichang_rl);
            holder.rlUnfinished = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_quexi_rl);
            // Every holder field is filled before it is attached, because later binds read the
            // holder only from this tag.
            convertView.setTag(holder);
        }

        HeadTeacherInclassResponse.ListEntity.DataListEntity item = items.get(position);

        // Parsed again for each bind because the same row object may be reused for another item.
        Date date = parseItemDate(position);

        String weekStr = weekdayName(date);
        String dayStr = formatDay(date);
        String monthStr = monthName(date);

        holder.tvWeek.setText(weekStr);
        holder.tvDay.setText(dayStr);
        holder.tvMonth.setText(monthStr);

        // The subject line joins course name, section and section description with single spaces;
        // a null part appears as the text null.
        holder.mTvSubjectAnswerQK.setText(item.getCourse_name() + " " + item.getSection() + " " + item.getSection_description());

        // 显示 暂无评价
        if ("0".equals(item.getIs_evaluate())) {
            // Only an is_evaluate of exactly "0" shows the not-yet-evaluated message; a null flag
            // makes "0".equals return false and takes the evaluated path without throwing.
            holder.mTvNotJudge.setVisibility(View.VISIBLE);
            holder.mTvNotJudge.setText("本次作业暂无评价");
            holder.mLayoutSituation.setVisibility(View.GONE);
        } else {
            // 显示评价信息
            if (((item.getAnswer_good_member() == null) || (item.getAnswer_good_member().size() == 0))
                    && ((item.getAnswer_wrong_member() == null) || (item.getAnswer_wrong_member().size() == 0))
                    && ((item.getAnswer_unfinished_member() == null) || (item.getAnswer_unfinished_member().size() == 0))) {
                // 本次作业表现良好
                holder.mTvNotJudge.setVisibility(View.VISIBLE);
                // All three member lists are null or empty, such as a null good list with empty
                // wrong and unfinished lists, so a well-done message replaces the empty sections.
                holder.mTvNotJudge.setText("本次作业表现良好");
                holder.mLayoutSituation.setVisibility(View.GONE);
            } else {
                // Visibility is set in each state because a reused row may have been left in
                // another state by its previous item.
                holder.mTvNotJudge.setVisibility(View.GONE);
                holder.mLayoutSituation.setVisibility(View.VISIBLE);

                // Each section appears only when its own list has names, so a row may show one,
                // two or all three.
                if ((item.getAnswer_good_member() != null) && item.getAnswer_good_member().size() > 0) {
                    holder.rlGood.setVisibility(View.VISIBLE);
                    // A fresh AnswerWrongMemberAdapter per bind means the grid shows only this
                    // item's names.
                    holder.goodNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getAnswer_good_member()));
                } else {
                    holder.rlGood.setVisibility(View.GONE);
                    // A single 无 (none) entry replaces whatever adapter the reused row held, even
                    // though the section stays hidden.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.goodNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }

                if ((item.getAnswer_wrong_member() != null) && item.getAnswer_wrong_member().size() > 0) {
                    holder.rlWrong.setVisibility(View.VISIBLE);
                    holder.wrongNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getAnswer_wrong_member()));
                } else {
                    holder.rlWrong.setVisibility(View.GONE);
                    // Same single-entry placeholder for the wrong-member grid while its container
                    // is gone.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.wrongNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }

                if ((item.getAnswer_unfinished_member() != null) && item.getAnswer_unfinished_member().size() > 0) {
                    holder.rlUnfinished.setVisibility(View.VISIBLE);
                    holder.unfinishedNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getAnswer_unfinished_member()));
                } else {
                    holder.rlUnfinished.setVisibility(View.GONE);
                    // Same single-entry placeholder for the unfinished-member grid while its
                    // container is gone.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.unfinishedNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }
            }
        }
        return convertView;
    }

    /**
     * The parent_time text counts seconds; adding "000" turns it into milliseconds, so "3600"
     * becomes 3600000 ms, one hour after the epoch. Non-numeric text, or a null value that becomes
     * "null000", makes Long.parseLong throw NumberFormatException.
     */
    private Date parseItemDate(int position) {

        String dateStr = items.get(position).getParent_time();
        Long longTime = Long.parseLong(dateStr + "000");
        Date date = new Date(longTime);

        // The formatted yyyy/MM/dd string only goes to the log; the method returns the Date.
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy/MM/dd");
        String dateFormat = dt1.format(date);
        CommonUtils.logWithTag("headhomeworkadapter", "date = " + dateFormat);

        return date;
    }

    // 获取本地化显示的date的 星期字符串
    private String weekdayName(Date date) {
        String strWeek = "";
        // The Calendar uses the default time zone, so the weekday matches the device's local date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int weeknum = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK is 1 (Sunday) through 7 (Saturday); after subtracting 1, a Friday's 6
        // becomes 5 and maps to 星期五. Any value outside 0–6 returns the empty initial string.
        switch (weeknum - 1) {
            case 0:
                strWeek = "星期日";
                break;
            case 1:
                strWeek = "星期一";
                break;
            case 2:
                strWeek = "星期二";
                break;
            case 3:
                strWeek = "星期三";
                break;
            case 4:
                strWeek = "星期四";
                break;
            case 5:
                strWeek = "星期五";
                break;
            case 6:
                strWeek = "星期六";
                break;
        }
        return strWeek;
    }

    // 获取本地化显示的date的 月份字符串
    private String monthName(Date date) {
        String strMonth = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int monthnum = calendar.get(Calendar.MONTH);

        // MONTH counts from 0 for January, so adding 1 lines it up with the cases; MONTH 0 becomes
        // 1 and yields 一月.
        switch (monthnum + 1) {
            case 1:
                strMonth = "一月";
                break;
            case 2:
                strMonth = "二月";
                break;
            case 3:
                strMonth = "三月";
                break;
            case 4:
                strMonth = "四月";
                break;
            case 5:
                strMonth = "五月";
                break;
            case 6:
                strMonth = "六月";
                break;
            case 7:
                strMonth = "七月";
                break;
            case 8:
                strMonth = "八月";
                break;
            case 9:
                strMonth = "九月";
                break;
            case 10:
                strMonth = "十月";
                break;
            case 11:
                strMonth = "十一月";
                break;
            case 12:
                strMonth = "十二月";
                break;
        }
        return strMonth;
    }


    /**
     * Day of month as an unpadded number in the default time zone, so the 1st shows "1".
     */
    private String formatDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String dayStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        return dayStr;
    }


}
