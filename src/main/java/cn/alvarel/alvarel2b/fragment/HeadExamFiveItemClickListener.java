/*
 * Sends a row tap to the fragment's onExamClicked with the raw adapter position, leaving any
 * offset handling to the fragment.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class HeadExamFiveItemClickListener implements AdapterView.OnItemClickListener {
    final HeadExamFiveFragment_ fragment;

    HeadExamFiveItemClickListener(HeadExamFiveFragment_ headExamFiveFragment_) {
        fragment = headExamFiveFragment_;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.onExamClicked(i);
    }
}
