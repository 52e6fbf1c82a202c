package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.AllClassFragment;

/**
 * 全校学生的fragmentpagerAdapter
 */
class AllStudentActivity$MViewpagetAdapter extends FragmentPagerAdapter{

	/**
	 * The owning activity; gradeList is read through it on every call, not copied.
	 */
	final AllStudentActivity activity;

    public AllStudentActivity$MViewpagetAdapter(AllStudentActivity activity,FragmentManager fm) {
        super(fm);
		this.activity=activity;
    }

    @Override
    public int getCount() {
        // An empty grade list gives a pager with no pages.
        return activity.gradeList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are keyed by grade id, one per position.
        return AllClassFragment.newInstance(activity.gradeList.get(position).getGrade_id());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.gradeList.get(position).getName();
    }
}
