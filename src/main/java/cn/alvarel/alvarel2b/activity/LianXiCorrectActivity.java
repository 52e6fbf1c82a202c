/*
 * Loads one student's answers to an exercise and shows them as zoomable images in one pager. A
 * second pager shows grading pages of up to ten topics each, and the marks the teacher picks there
 * are posted back. init reads the ids from the intent and requests the exercise detail.
 * parseResponse turns the JSON reply into a LianXiCorrectResponse and passes it to showResponse on
 * the UI thread. showResponse fills corrects with one CorrectModel per topic before the grading
 * adapter slices that list into pages. The fragments write marks back through onValuesSelected,
 * and onConfirmClick reads corrects to build the submission.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.CorrectFragment_;
import cn.alvarel.alvarel2b.fragment.IntTripleCallback;
import cn.alvarel.alvarel2b.model.CorrectModel;
import cn.alvarel.alvarel2b.model.PractiseDetailsPiGaiListModel;
import cn.alvarel.alvarel2b.reponse.LianXiCorrectResponse;
import cn.alvarel.alvarel2b.widget.HackyViewPager;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

@EActivity(R.layout.activity_lianxi_correct)
public class LianXiCorrectActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, IntTripleCallback {
    @ViewById(R.id.view_pager)
    HackyViewPager pager;
    @ViewById(R.id.description)
    TextView description;
    @ViewById(R.id.view_pager_index)
    TextView indexText;
    @ViewById(R.id.correct_pager)
    ViewPager correctPager;
    @ViewById
    CirclePageIndicator indicator;
    /**
     * Answer images, one per page of the image pager; null until showResponse runs, and
     * getCount/onPageSelected read its size.
     */
    List<LianXiCorrectResponse.StudentAnswerEntity> answers;
    List<LianXiCorrectResponse.AllTopic> topics;
    int position;
    /**
     * One model per topic in topic order, so the model for slot s on grading page p sits at index
     * p * 10 + s.
     */
    List<CorrectModel> corrects = new ArrayList<>();
    private String exerciseId = null, studentId = null;
    /**
     * Both lists are cleared and refilled on every confirm click: allResults gets every topic's
     * result, wrongResults only those whose result is not 1.
     */
    ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> allResults = new ArrayList<>(), wrongResults = new ArrayList<>();

    /**
     * A null body does nothing, so neither pager gets an adapter.
     */
    void parseResponse(String content) {
        if (content != null) {
            GsonBuilder builder = new GsonBuilder();
            // builder.excludeFieldsWithoutExposeAnnotation() is left as it stands; it runs before create() so its setting applies to
            // the Gson instance.
            builder.excludeFieldsWithoutExposeAnnotation();
            LianXiCorrectResponse response = builder.create().fromJson(content, LianXiCorrectResponse.class);
            showResponse(response);
        }
    }


    /**
     * Sends the student, the exercise and the single-object array built by onConfirmClick as a
     * signed POST under the session-id prefix; SubmitCorrectCallback handles the reply.
     */
    private void submitExercise(JSONArray jsonArray) {
        showProgressDialog("", getResources().getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("student_id", studentId);
        params.put("ex_id", exerciseId);
        params.put("data", jsonArray);
        prefStore.postSigned(K12Application.getInstance().getSessionId() + "/exercise/api/exercise/check_exercise.json", params,
                new SubmitCorrectCallback(this));
    }

    /**
     * getExtras() is null when the intent carries no extras, so this activity must be started with
     * ex_id, student_id and position set.
     */
    private void readIntentExtras() {
        exerciseId = getIntent().getExtras().getString("ex_id");
        studentId = getIntent().getExtras().getString("student_id");
        position = getIntent().getExtras().getInt("position");

    }

    /**
     * Must run after readIntentExtras, because both request parameters come from the ids it sets.
     */
    private void loadExerciseDetail() {
        showProgressDialog("", getResources().getString(R.string.loading));
        String url = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/exercise_detail.json?";
        RequestParams params = new RequestParams();
        params.put("ex_id", exerciseId);
        params.put("student_id", studentId);
        prefStore.getWithParams(this, url, params, new CorrectResponseCallback(this));
    }

    /**
     * build models of correct
     */
    private void buildCorrectModels() {
        // Copies num, if_right and type of each topic in order; the index of each model here is
        // what onValuesSelected and GridCorretAdapter rely on.
        for (int i = 0; i < topics.size(); i++) {
            corrects.add(new CorrectModel(topics.get(i).getNum(), topics.get(i).getIf_right(), topics.get(i).getType()));
        }
    }

    @Override
    public void onValuesSelected(int num, int pagerPosition, int value) {
        // Maps a page-local slot back to the flat list: slot 3 on page 2 gives index 2 * 10 + 3 =
        // 23, matching the subList(20, ...) that page was built from.
        corrects.get(pagerPosition * 10 + num).setResult(value);
    }


    /**
     * Builds one JSONObject keyed by topic number with each result, wraps it in a one-element
     * array and submits it. A topic repeated in corrects overwrites its key in the object but
     * still adds two entries to allResults.
     */
    @Click(R.id.confirm)
    void onConfirmClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                allResults.clear();
                wrongResults.clear();
                for (int i = 0; i < corrects.size(); i++) {
                    try {
                        object.put(corrects.get(i).getTopic(), corrects.get(i).getResult());
                        //保存各题批改的错误数组
                        if (corrects.get(i).getResult() != 1) {
                            // getTopic must be a decimal integer string; only JSONException is
                            // caught here, so a NumberFormatException from parseInt leaves the
                            // loop.
                            wrongResults.add(new PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity(Integer.parseInt(corrects.get(i).getTopic()), corrects.get(i).getResult()));
                        }
                        //保存各题的批改结果
                        allResults.add(new PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity(Integer.parseInt(corrects.get(i).getTopic()), corrects.get(i).getResult()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                array.put(object);
                submitExercise(array);
                break;
            default:
                break;
        }
    }

    @UiThread
    void showResponse(LianXiCorrectResponse response) {
        answers = response.getStudent_answer();
        if (answers != null) {
            // If answers is null, the image pager gets no adapter and the counter text is left
            // unchanged.
            pager.setAdapter(new SamplePagerAdapter(this));
            pager.setOnPageChangeListener(this);
            indexText.setText("1/" + answers.size());
        }
        topics = response.getAll_topic();
        description.setText(response.getStudent_name() + " " + response.getCourse_name() + " " + response.getContent());
        // buildCorrectModels must run before the adapter is made, since GridCorretAdapter counts
        // pages from topics and slices corrects.
        if (topics != null) {
            buildCorrectModels();
            correctPager.setAdapter(new GridCorretAdapter(this, getSupportFragmentManager()));
            indicator.setViewPager(correctPager);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // The int sum is computed before the string concatenation, so index 2 of 5 pages shows
        // "3/5".
        indexText.setText(index + 1 + "/" + answers.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @AfterViews
    void init() {
        readIntentExtras();
        loadExerciseDetail();
    }

    /**
     * Splits corrects into pages of ten, each page shown by a CorrectFragment_ that gets its slice
     * and page number.
     */
    static class GridCorretAdapter extends FragmentPagerAdapter {

        public GridCorretAdapter(LianXiCorrectActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
            // Rounds the page count up: 23 topics give 2 + 1 = 3 pages, 20 give 2, and 0 give 0.
            if (activity.topics.size() % 10 > 0) {
                pageCount = activity.topics.size() / 10 + 1;
            } else {
                pageCount = activity.topics.size() / 10;
            }
            // Keeping pageCount pages offscreen keeps every grading page's fragment attached while
            // the user swipes.
            activity.correctPager.setOffscreenPageLimit(pageCount);

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // The last page takes the remainder, so with 23 topics page 2 gets subList(20, 23);
            // every earlier page gets exactly ten.
            if (pageCount - 1 == position) {
                return CorrectFragment_.newInstance(activity.corrects.subList(position * 10, activity.corrects.size()),
                        position);
            }
            return CorrectFragment_.newInstance(activity.corrects.subList(position * 10, position * 10 + 10), position);
        }

        final LianXiCorrectActivity activity;
        private int pageCount;
    }

    /**
     * Shows each answer image in a new PhotoView; the view itself is the page key, which is why
     * isViewFromObject compares identity and destroyItem removes it directly.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        SamplePagerAdapter(LianXiCorrectActivity activity) {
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
            // The image address is the image domain from the login info followed by the answer's
            // url.
            activity.imageLoader.displayImage(K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + activity.answers.get(position).getUrl(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        final LianXiCorrectActivity activity;
    }
}
