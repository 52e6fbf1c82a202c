/*
 * Shows one row per exam from ExamListResponse entries. getView inflates a row or reuses one,
 * caches its views in an ExamFiveViewHolder stored as the view's tag, and fills four text fields.
 * drawPieChart then turns the entry's status list into a pie of up to four coloured slices. The
 * chart is set up again on every bind, so a reused row never keeps the previous exam's slices.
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

public class ClassExamListAdapter extends BaseListAdapter<ExamListResponse.ListEntity> {

	public ClassExamListAdapter(Context context, ArrayList<ExamListResponse.ListEntity> items) {
		super(context, items);
	}

	/**
	 * values is read by index: 0 praise, 1 normal, 2 criticize, 3 unsubmitted. It must hold at
	 * least four strings that Float.parseFloat accepts, or this method throws before anything is
	 * drawn.
	 */
	private void drawPieChart(PieChart mPieChart, List<String> values) {
		mPieChart.setDrawSliceText(false);// 不绘制文字
		mPieChart.setHighlightEnabled(false);// 不高亮

		mPieChart.setDrawHoleEnabled(true); // 绘制中空的圆盘
		mPieChart.setHoleColorTransparent(true);// 设置中空的圆盘颜色是透明的
		mPieChart.setTransparentCircleColor(Color.WHITE);// 设置半透明的颜色

		mPieChart.setHoleRadius(50);
		mPieChart.setTransparentCircleRadius(0);// 设置透明圆盘的半径为0

		mPieChart.setDrawCenterText(false);// 不绘制中间的文本内容

		mPieChart.setRotationAngle(0);// 设置最开始绘制的圆盘的起点位置
		mPieChart.setRotationEnabled(false);// 不支持通过触屏旋转

		mPieChart.setDescription("");// 设置饼状图下面的描述文字的内容
		mPieChart.setNoDataText("");

		mPieChart.setTouchEnabled(false);// 不支持任何触屏事件

		mPieChart.getLegend().setEnabled(false); // 设置比例图

		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Integer> colours = new ArrayList<Integer>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();

		Float praise = Float.parseFloat(values.get(0));
		Float normal = Float.parseFloat(values.get(1));
		Float criticize = Float.parseFloat(values.get(2));
		Float unsubmit = Float.parseFloat(values.get(3));

		// Only positive counts get a slice, and each label, colour and entry is appended in the
		// same step so the three lists stay aligned. For values 3, 0, 5 and 2 the chart gets three
		// slices (praise, criticize, unfinished) and the normal colour is left out of the list.
		if (praise > 0) {
			xValues.add("表扬");
			colours.add(context.getResources().getColor(R.color.praise));
			yValues.add(new Entry(praise, 0));
		}
		if (normal > 0) {
			xValues.add("正常");
			colours.add(context.getResources().getColor(R.color.unvalued));
			yValues.add(new Entry(normal, 1));
		}
		if (criticize > 0) {
			xValues.add("批评");
			colours.add(context.getResources().getColor(R.color.criticize));
			yValues.add(new Entry(criticize, 2));
		}
		if (unsubmit > 0) {
			xValues.add("未完成");
			colours.add(context.getResources().getColor(R.color.unsubmit));
			yValues.add(new Entry(unsubmit, 3));
		}

		PieDataSet dataSet = new PieDataSet(yValues, "");// 配置文本
		dataSet.setSliceSpace(5f);
		dataSet.setColors(colours);

		PieData pieData = new PieData(xValues, dataSet);// 设置数据
		pieData.setDrawValues(false);
		mPieChart.setData(pieData);// 添加数据
		// Highlights are cleared before invalidate, so a reused chart redraws with no leftover
		// selection.
		mPieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
		mPieChart.invalidate();// 重绘
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row whose tag already holds its holder. The
		// findViewById lookups therefore run only once per inflated row.
		ExamFiveViewHolder holder;
		if (convertView != null) {
			holder = (ExamFiveViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_head_exam_five, parent, false);
			holder = new ExamFiveViewHolder(this);
			holder.examNameView = (TextView) convertView.findViewById(R.id.item_exam_name);
			holder.classAverageView = (TextView) convertView.findViewById(R.id.item_class_avg);
			holder.gradeAverageView = (TextView) convertView.findViewById(R.id.item_grade_avg);
			holder.passPercentView = (TextView) convertView.findViewById(R.id.item_pass_pecent);
			holder.pieChartView = (PieChart) convertView.findViewById(R.id.piechart);
			convertView.setTag(holder);
		}
		// The entity's text fields go straight into the views, and its status list feeds the pie
		// chart.
		ExamListResponse.ListEntity entity = items.get(position);
		holder.examNameView.setText(entity.getExam_name());
		holder.classAverageView.setText(entity.getClass_average());
		holder.gradeAverageView.setText(entity.getGrade_average());
		holder.passPercentView.setText(entity.getPass_percent());
		drawPieChart(holder.pieChartView, entity.getStatus());

		return convertView;
	}

}
