/*
 * On click, opens ChartActivity_ from the fragment's activity, handing it the stored
 * LineChartEntry plus fixed extras: chartType "Line" and lineChartType 0.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

import cn.alvarel.alvarel2b.activity.ChartActivity_;
import cn.alvarel.alvarel2b.model.LineChartEntry;

class ChartClickListener implements android.view.View.OnClickListener {
   /**
    * Set once at construction, so every click on the same view charts the same entry.
    */
   final LineChartEntry entry;
   final XueKeExamFragment fragment;

   ChartClickListener(XueKeExamFragment fragment, LineChartEntry entry) {
      this.fragment = fragment;
      this.entry = entry;
   }

   @Override
   public void onClick(View v) {
      ChartActivity_.intentBuilder(fragment.getActivity())
              .extra("lineChartEntry", entry).extra("chartType", "Line").extra("lineChartType",0).start();
   }
}
