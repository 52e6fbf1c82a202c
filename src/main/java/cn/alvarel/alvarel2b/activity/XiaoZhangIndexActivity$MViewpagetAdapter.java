package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.GradeIndexFragment_;
import cn.alvarel.alvarel2b.model.GradeLeaderModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class XiaoZhangIndexActivity$MViewpagetAdapter extends FragmentPagerAdapter {
    final XiaoZhangIndexActivity activity;

    public XiaoZhangIndexActivity$MViewpagetAdapter(XiaoZhangIndexActivity parent, FragmentManager fm) {
        super(fm);
        activity = parent;
    }

    /**
     * grades must be non-null before this adapter is attached.
     */
    @Override
    public int getCount() {
        return ((XiaoZhangIndexActivity) activity).grades.size();
    }

    @Override
    public Fragment getItem(int position) {
        CommonUtils.logMessage("");
        // FragmentPagerAdapter calls this only once per position; after that the fragment is
        // reused, so later grade changes do not rebuild existing pages.
        return GradeIndexFragment_.newInstance(
                ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getGrade_id(),
                ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getName(),
                activity.currentTerm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getName();
    }
}
