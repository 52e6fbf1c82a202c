/*
 * Binds exam summaries to list rows. Each row shows the exam name, grade average and pass
 * percentage, plus a donut chart of the exam's status counts. getView recycles rows through the
 * ExamItemHolder kept in each view's tag. It rebuilds the chart on every bind from the item's
 * status list, so a recycled row never keeps the slices of a previous exam.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ExamListResponse;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter2 extends BaseListAdapter<ExamListResponse.ListEntity> {

    public ExamListAdapter2(Context context, ArrayList<ExamListResponse.ListEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExamItemHolder holder;

        // A non-null convertView is assumed to come from this adapter and to carry an
        // ExamItemHolder tag.
        if (convertView != null) {
            holder = (ExamItemHolder) convertView.getTag();
        } else {
            // Inflated against parent without attaching it, so the row gets the list's layout
            // params.
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_grade_exam, parent, false);

            holder = new ExamItemHolder(this);
            holder.examName = (TextView) convertView.findViewById(R.id.item_exam_name);
            holder.gradeAverage = (TextView) convertView.findViewById(R.id.item_grade_avg);
            holder.passPercent = (TextView) convertView.findViewById(R.id.item_pass_pecent);
            holder.pieChart = (PieChart) convertView.findViewById(R.id.piechart);

            convertView.setTag(holder);
        }

        ExamListResponse.ListEntity item = items.get(position);
        holder.examName.setText(item.getExam_name());
        // The grade average and pass percentage are shown exactly as the response strings hold
        // them; no formatting is done here.
        holder.gradeAverage.setText(item.getGrade_average());
        holder.passPercent.setText(item.getPass_percent());
        setupPieChart(holder.pieChart, item.getStatus());

        return convertView;
    }

    /**
     * 设置饼状图
     *
     * @param pieChart
     */
    private void setupPieChart(PieChart pieChart,List<String> status) {
        // The chart is fully static: no slice labels, legend, description, highlighting, rotation
        // or touch, and a transparent hole of radius 50.
        pieChart.setDrawSliceText(false);
        pieChart.setHighlightEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);
        // 触摸旋转
        pieChart.setRotationEnabled(false);
        //设置描述为空
        pieChart.setDescription("");
        pieChart.setNoDataText("");
        //取消缩放
        pieChart.setTouchEnabled(false);
        pieChart.getLegend().setEnabled(false);

        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();

        /*
        表扬 :praiseNum  正常 :normalNum  批评 :criticizeNum  未完成 :unsubmitNum
         */
        Float praiseNum = Float.parseFloat(status.get(0));
        // status must hold at least four numeric strings in the order praise, normal, criticize,
        // unsubmitted; a shorter list throws IndexOutOfBoundsException and non-numeric text throws
        // NumberFormatException.
        Float normalNum = Float.parseFloat(status.get(1));
        Float criticizeNum = Float.parseFloat(status.get(2));
        Float unsubmitNum = Float.parseFloat(status.get(3));

        // Only positive counts get a slice, and labels, colours and entries are appended together
        // so the colour order matches the entries. For example, status ["3","0","1","2"] gives
        // three slices, 3, 1 and 2, coloured praise, criticize and unsubmit, with x indices 0, 2
        // and 3.
        if (praiseNum > 0) {
            xValues.add("表扬");
            colors.add(context.getResources().getColor(R.color.praise));
            yValues.add(new Entry(praiseNum, 0));
        }
        if (normalNum > 0) {
            xValues.add("正常");
            colors.add(context.getResources().getColor(R.color.unvalued));
            yValues.add(new Entry(normalNum, 1));
        }
        if (criticizeNum > 0) {
            xValues.add("批评");
            colors.add(context.getResources().getColor(R.color.criticize));
            yValues.add(new Entry(criticizeNum, 2));
        }
        if (unsubmitNum > 0) {
            xValues.add("未完成");
            colors.add(context.getResources().getColor(R.color.unsubmit));
            yValues.add(new Entry(unsubmitNum, 3));
        }
        // The empty label is never shown because the legend is disabled.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(5f);

        pieDataSet.setColors(colors);
        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setDrawValues(false);
        pieChart.setData(pieData);
        // Passing null clears any highlight left on a recycled chart before invalidate redraws it.
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        pieChart.invalidate();
    }
}
