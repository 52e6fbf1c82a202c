/*
 * Builds one list row per dated homework item and shows how that course's homework was evaluated.
 * getView reuses rows through the HomeworkViewHolder kept in each row's tag. It turns the item's
 * seconds timestamp into a Date with parseItemDate and fills the weekday, day and month labels
 * from weekdayName, formatDay and monthName. It then picks one of three states: not evaluated,
 * evaluated with every name list null or empty, or evaluated with names. In the last state each of
 * the praise, criticism and unfinished sections gets its own name grid. The items list and context
 * come from BaseListAdapter.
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
import cn.alvarel.alvarel2b.model.HeadHomeworkModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HeadHomeworkAdapter extends BaseListAdapter<HeadHomeworkModel>{

    public HeadHomeworkAdapter(Context context, ArrayList<HeadHomeworkModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a row this adapter inflated earlier, so its tag already holds
        // the HomeworkViewHolder and all the findViewById lookups below are skipped.
        HomeworkViewHolder holder = null;

        if (convertView != null) {
            holder = (HomeworkViewHolder) convertView.getTag();
        } else {
            holder = new HomeworkViewHolder();
            // Passing parent with attachToRoot false lets the row's root layout params be resolved
            // against the list without adding the row to it, since the list adds returned rows
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_homework, parent, false);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            holder.mTvSubjectAnswerQK = (TextView) convertView.findViewById(R.id.item_subject_tv);
            holder.mTvNotJudge = (TextView) convertView.findViewById(R.id.not_check_tv);
            holder.mLayoutSituation = (LinearLayout) convertView.findViewById(R.id.homework_situation_lt);
            holder.praiseNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.praise_name_gv);
            holder.criticismNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.criticism_name_gv);
            holder.unfinishNameGridView = (ScrollLessGridView) convertView.findViewById(R.id.unfinish_name_gv);
            holder.rlPraise = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_biaoyang_rl);
            holder.rlCriticism = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_guanzhu_rl);
            holder.rlUnfinish = (RelativeLayout) convertView.findViewById(R.id.homework_situation_lt_weitijiao_rl);
            // The tag is what the recycled-row branch above reads back, so every holder field must
            // be assigned before this call.
            convertView.setTag(holder);
        }

        HeadHomeworkModel item = items.get(position);

        // The date is parsed on every bind, not cached in the holder, because a recycled row may
        // now show a different item.
        Date date = parseItemDate(position);

        String weekStr = weekdayName(date);
        String dayStr = formatDay(date);
        String monthStr = monthName(date);

        holder.tvWeek.setText(weekStr);
        holder.tvDay.setText(dayStr);
        holder.tvMonth.setText(monthStr);

        // The course name is followed by a fixed suffix that labels the row as that course's
        // homework completion.
        holder.mTvSubjectAnswerQK.setText(item.getCourseName() + "作业完成情况");

        // 显示 暂无评价
        if ("0".equals(item.getPiyue())) {
            // Only a piyue value of exactly "0" selects the no-evaluation message; since
            // "0".equals is used, a null piyue does not throw and falls through to the evaluated
            // branch.
            holder.mTvNotJudge.setVisibility(View.VISIBLE);
            holder.mTvNotJudge.setText("本次作业暂无评价");
            holder.mLayoutSituation.setVisibility(View.GONE);
        } else {
            // 显示评价信息
            if (((item.getPraise_list() == null) || (item.getPraise_list().size() == 0))
                    && ((item.getPiping_list() == null) || (item.getPiping_list().size() == 0))
                    && ((item.getNot_finish_list() == null) || (item.getNot_finish_list().size() == 0))
                    && ((item.getNot_finish_list() == null) || (item.getNot_finish_list().size() == 0))) {
                // 本次作业表现良好
                holder.mTvNotJudge.setVisibility(View.VISIBLE);
                // Reached when every name list is null or empty, for example an empty praise list,
                // a null piping list and an empty not-finish list; the row then shows the
                // well-done message instead of empty sections.
                holder.mTvNotJudge.setText("本次作业表现良好");
                holder.mLayoutSituation.setVisibility(View.GONE);
            } else {
                // Both visibilities are set in every branch because a recycled row may still show
                // the opposite state from the item it displayed before.
                holder.mTvNotJudge.setVisibility(View.GONE);
                holder.mLayoutSituation.setVisibility(View.VISIBLE);

                // Each section is shown only when its own list has at least one name, so a row can
                // show any mix of the three.
                if ((item.getPraise_list() != null) && item.getPraise_list().size() > 0) {
                    holder.rlPraise.setVisibility(View.VISIBLE);
                    // A new AnswerWrongMemberAdapter is created on every bind, so the grid never
                    // keeps names from the row's previous item.
                    holder.praiseNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getPraise_list()));
                } else {
                    holder.rlPraise.setVisibility(View.GONE);
                    // The hidden grid still gets a one-entry list holding 无 (none), which replaces
                    // any adapter the recycled row kept from a previous item.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.praiseNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }

                if ((item.getPiping_list() != null) && item.getPiping_list().size() > 0) {
                    holder.rlCriticism.setVisibility(View.VISIBLE);
                    holder.criticismNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getPiping_list()));
                } else {
                    holder.rlCriticism.setVisibility(View.GONE);
                    // Same placeholder as for praise, here for the criticism grid while its
                    // section is hidden.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.criticismNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }

                if ((item.getNot_finish_list() != null) && item.getNot_finish_list().size() > 0) {
                    holder.rlUnfinish.setVisibility(View.VISIBLE);
                    holder.unfinishNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, item.getNot_finish_list()));
                } else {
                    holder.rlUnfinish.setVisibility(View.GONE);
                    // Same placeholder as for praise, here for the unfinished grid while its
                    // section is hidden.
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add("无");
                    holder.unfinishNameGridView.setAdapter(new AnswerWrongMemberAdapter(context, datas));
                }
            }
        }
        return convertView;
    }

    /**
     * Treats the item's date string as whole seconds and appends three zeros to get milliseconds;
     * for example "86400" becomes 86400000 ms, one day after the epoch. Any text that is not a
     * plain integer makes Long.parseLong throw NumberFormatException, and so does a null date,
     * which concatenation turns into "null000".
     */
    private Date parseItemDate(int position) {

        String dateStr = items.get(position).getDate();
        Long longTime = Long.parseLong(dateStr + "000");
        Date date = new Date(longTime);

        // The yyyy/MM/dd text is built only for the log line; callers get the Date itself.
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy/MM/dd");
        String dateFormat = dt1.format(date);
        CommonUtils.logWithTag("headhomeworkadapter", "date = " + dateFormat);

        return date;
    }

    // 获取本地化显示的date的 星期字符串
    private String weekdayName(Date date) {
        // Calendar.getInstance uses the device's default time zone, so the weekday follows local
        // time rather than UTC.
        String strWeek = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int weeknum = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 with
        // 0 as Sunday; a Wednesday yields 4, becomes 3 and maps to 星期三. Any other value would
        // leave the result empty.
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

        // Calendar.MONTH is zero-based, so adding 1 makes case 1 January; MONTH 8 becomes 9 and
        // yields 九月, September.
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
     * Returns the day of the month without zero padding in the default time zone, so the 5th gives
     * "5" and the 25th gives "25".
     */
    private String formatDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String dayStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        return dayStr;
    }


}
