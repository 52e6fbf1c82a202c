package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.CorrectFragment_;

/**
 * Splits corrects into pages of ten topics, with the remainder on the last page.
 */
class LianXiCorrectActivity$GridCorretAdapter extends FragmentPagerAdapter {

    public LianXiCorrectActivity$GridCorretAdapter(LianXiCorrectActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // Ceiling division: 23 topics give 3 pages, 20 give 2, and 0 give 0.
        if (activity.topics.size() % 10 > 0) {
            pageCount = activity.topics.size() / 10 + 1;
        } else {
            pageCount = activity.topics.size() / 10;
        }
        // Keeps every page alive so marks entered on pages not in view stay in their fragments.
        activity.correctPager.setOffscreenPageLimit(pageCount);

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The last page takes whatever is left, for example topics 20 to 22 when there are 23, so
        // subList never goes past the end.
        if (pageCount - 1 == position) {
            return CorrectFragment_.newInstance(activity.corrects.subList(position * 10, activity.corrects.size()),
                    position);
        }
        return CorrectFragment_.newInstance(activity.corrects.subList(position * 10, position * 10 + 10), position);
    }

    final LianXiCorrectActivity activity;
    private int pageCount;
}
