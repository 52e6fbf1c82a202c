package cn.alvarel.alvarel2b.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.K12Application;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows each student answer as a zoomable image, one per page.
 */
class LianXiCorrectActivity$SamplePagerAdapter extends PagerAdapter {

    LianXiCorrectActivity$SamplePagerAdapter(LianXiCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.answers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The image URL is the image domain from the login info plus the relative path of the
        // answer.
        activity.imageLoader.displayImage(K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + activity.answers.get(position).getUrl(), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the page key and the view are the same
        // object.
        return view == object;
    }

    final LianXiCorrectActivity activity;
}
