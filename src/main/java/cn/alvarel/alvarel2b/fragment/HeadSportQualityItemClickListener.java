/*
 * Moves the selection in the horizontal item strip: it unchecks the old index, checks the tapped
 * one, stores its id and index, scrolls up and requests details.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class HeadSportQualityItemClickListener implements AdapterView.OnItemClickListener {
    final HeadSportQualityFragment fragment;

    HeadSportQualityItemClickListener(HeadSportQualityFragment headSportQualityFragment) {
        fragment = headSportQualityFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String s = fragment.buttomModel.getList().get(i).getId();
        // Tapping the already selected entry changes nothing and sends no request.
        if (fragment.selectedIndex != i) {
            fragment.buttomModel.getList().get(fragment.selectedIndex).setIsChecked(false);
            fragment.buttomModel.getList().get(i).setIsChecked(true);
            fragment.horizontalAdapter.notifyDataSetChanged();
            fragment.itemId = s;
            fragment.selectedIndex = i;
            // 33 is the value of View.FOCUS_UP, so the scroll view jumps to its top.
            fragment.scrollView.fullScroll(33);
            fragment.requestDetails();
        }
    }
}
