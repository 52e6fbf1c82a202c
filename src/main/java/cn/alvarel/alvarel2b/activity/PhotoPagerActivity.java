/*
 * Full-screen photo browser. It reads image paths from the "files" extra and the start index from
 * "position" (default 0), hands them to a SamplePagerAdapter and jumps to that page.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.HackyViewPager;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 图片浏览（放大）
 * <p/>
 */
@EActivity(R.layout.activity_photoview)
public class PhotoPagerActivity extends BaseActivity {

    @ViewById(R.id.photo_view_pager)
    HackyViewPager photoViewPager;

    /**
     * Read by SamplePagerAdapter for its page count and images, so it is filled before the adapter
     * is attached.
     */
    ArrayList<String> files;

    private int currentPosition;

    @AfterViews
    void initViews() {
        files = getIntent().getStringArrayListExtra("files");
        currentPosition = getIntent().getIntExtra("position", 0);
        photoViewPager.setAdapter(new SamplePagerAdapter(this));
        photoViewPager.setCurrentItem(currentPosition);
    }

}
