/*
 * Routes item clicks in the practice detail list to the static
 * PractiseDetailsDetailFragment.callDownloadOrPreview, passing the fragment and the clicked
 * position; the adapter view, row view and id are not passed on.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 解析点击内容
 *
 */

class PractiseItemClickListener implements AdapterView.OnItemClickListener {
    final PractiseDetailsDetailFragment fragment;

    PractiseItemClickListener(PractiseDetailsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        PractiseDetailsDetailFragment.callDownloadOrPreview(fragment, position);
    }
}
