/*
 * Binds each exam entry to a row showing exam name, grade average and pass percentage, plus a ring
 * chart of status counts. getView inflates item_grade_exam for a new row view and keeps a
 * GradeExamViewHolder in its tag, so later calls read that holder back instead of looking the
 * views up again. On every bind, fillPieChart restyles the chart and rebuilds its data from the
 * status list, or the chart is cleared when that list is empty.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExamResponse;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class GradeExamAdapter extends BaseListAdapter<GradeExamResponse.ListEntity> {

    public GradeExamAdapter(Context context, ArrayList<GradeExamResponse.ListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeExamViewHolder holder;

        // A recycled row already carries its holder from the branch below, so only new rows pay
        // for inflation and view lookups.
        if (convertView != null) {
            holder = (GradeExamViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_grade_exam, parent, false);
            holder = new GradeExamViewHolder(this);
            holder.examName = (TextView) convertView.findViewById(R.id.item_exam_name);
            holder.gradeAvg = (TextView) convertView.findViewById(R.id.item_grade_avg);
            holder.passPercent = (TextView) convertView.findViewById(R.id.item_pass_pecent);
            holder.pieChart = (PieChart) convertView.findViewById(R.id.piechart);
            convertView.setTag(holder);
        }

        GradeExamResponse.ListEntity entity = items.get(position);
        holder.examName.setText(entity.getExam_name());
        holder.gradeAvg.setText(entity.getGrade_avg());
        holder.passPercent.setText(entity.getPass_percent());

        // An empty status list clears the chart, so a recycled row does not keep the previous
        // exam's slices.
        if (!entity.getStatus().isEmpty()) {
            fillPieChart(holder.pieChart, entity.getStatus());
        } else {
            holder.pieChart.clear();
        }
        return convertView;
    }

    /**
     * Styling is reapplied on each call; s must hold at least four numeric strings in the order
     * praise, normal, criticize, unfinished, or get or parseFloat throws.
     */
    private void fillPieChart(PieChart pieChart, List<String> s) {
        // 不显示数据描述，不显示环形图说明
        pieChart.setDrawSliceText(false);
        // 点击不加亮
        pieChart.setHighlightEnabled(false);

        // 环形图
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(0f);

        // 环形图中心文字
        pieChart.setDrawCenterText(false);

        // 起始旋转角度
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(false);

        // 不显示图表标题
        pieChart.setDescription("");
        // 无数据时显示的文字
        pieChart.setNoDataText("");

        // 不可点击
        pieChart.setTouchEnabled(false);

        pieChart.getLegend().setEnabled(false);

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();

        // 状态数据 0-表扬 1-正常 2-批评 3-未完成
        Float praise = Float.parseFloat(s.get(0));
        Float unvalued = Float.parseFloat(s.get(1));
        Float criticize = Float.parseFloat(s.get(2));
        Float unsubmit = Float.parseFloat(s.get(3));

        // Only counts above zero get a slice, and each slice keeps its category index as x; for
        // counts 3, 0, 2, 1 the entries are (3,0), (2,2), (1,3), with three labels and three
        // colors added in the same order.
        if (praise > 0) {
            labels.add("表扬");
            colors.add(context.getResources().getColor(R.color.praise));
            entries.add(new Entry(praise, 0));
        }

        if (unvalued > 0) {
            labels.add("正常");
            colors.add(context.getResources().getColor(R.color.unvalued));
            entries.add(new Entry(unvalued, 1));
        }

        if (criticize > 0) {
            labels.add("批评");
            colors.add(context.getResources().getColor(R.color.criticize));
            entries.add(new Entry(criticize, 2));
        }

        if (unsubmit > 0) {
            labels.add("未完成");
            colors.add(context.getResources().getColor(R.color.unsubmit));
            entries.add(new Entry(unsubmit, 3));
        }

        // Colors were added in step with the entries, so each slice gets its category's color.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(labels, dataSet);
        data.setDrawValues(false);

        pieChart.setData(data);

        // Clears any highlight left from an earlier bind before the chart is redrawn.
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        pieChart.invalidate();
    }
}
