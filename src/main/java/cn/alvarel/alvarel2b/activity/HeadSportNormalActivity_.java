/*
 * Wires HeadSportNormalActivity to its layout and moves showPage onto the main thread. onCreate
 * registers this activity with a private notifier around the parent onCreate, which reads the
 * intent extras, and only then sets the layout. Each setContentView overload then fires
 * onViewChanged, which looks up every annotated view and calls initBaseViews followed by
 * initViews, so the request in initViews sees the extras. showPage is queued on a main-looper
 * Handler and later reaches the parent version through invokeSuperShowPage.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.PercentView;
import cn.alvarel.alvarel2b.widget.ScrollLessListViewWTTouchEvent;

import com.github.mikephil.charting.charts.PieChart;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadSportNormalActivity_ extends HeadSportNormalActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity as its listener during onCreate and calls onViewChanged whenever a
     * layout is set.
     */
    private final OnViewChangedNotifier bindingNotifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static HeadSportNormalIntentBuilder intentBuilder(Context context) {
        return new HeadSportNormalIntentBuilder(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted task run the inherited implementation on the main thread.
    static void invokeSuperShowPage(HeadSportNormalActivity_ activity, String message, int success) {
        activity.superShowPage(message, success);
    }

    @Override
    public void showPage(String message, int success) {
        // Queues the call on the main looper, so a caller on any thread gets the message shown on
        // the UI thread after its own work finishes.
        this.handler.post(new HeadSportNormalMessageTask(this, message, success));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.skillGoodCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_lianghao_count));
        this.formPercentView = ((PercentView) hasViews.findViewById(R.id.sport_grade_xingtai_pv));
        this.qualityDetailView = ((TextView) hasViews.findViewById(R.id.sport_grade_suzhi_chakantechangsheng));
        this.goodPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_lianghao_percent));
        this.failCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_bujige_count));
        this.excellentCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_youxiu_count));
        this.formLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_xingtai_ll));
        this.pieChart = ((PieChart) hasViews.findViewById(R.id.piechart));
        this.skillPercentView = ((PercentView) hasViews.findViewById(R.id.sport_grade_jineng_pv));
        this.excellentPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_youxiu_percent));
        this.skillLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_jineng_ll));
        this.passCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_jige_count));
        this.goodCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_lianghao_count));
        this.obesityCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_feipang_count));
        this.overweightCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_chaozhong_count));
        this.zongheLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_zonghe_ll));
        this.skillExcellentCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_youxiu_count));
        this.qualityLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_suzhi_ll));
        this.underweightCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_ditizhong_count));
        this.skillPassCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_jige_count));
        this.skillFailCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_bujige_count));
        this.topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        this.passPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_jige_percent));
        this.qualityListView = ((ScrollLessListViewWTTouchEvent) hasViews.findViewById(R.id.sport_grade_suzhi_listview));
        this.normalCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_zhenchang_count));
        this.failPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_bujige_percent));
        // Every field must be set before these calls, since initViews writes the title, sets click
        // listeners and starts the request using them; initBaseViews runs first so the inherited
        // init happens before the request.
        initBaseViews();
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in bindAnnotations goes to whichever notifier is current, so this one is
        // swapped in for it and the earlier one put back once the parent onCreate, which reads the
        // extras, has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindingNotifier);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the setContentView override
        // below, after gradeId, classId, sex and requestUrl are known.
        setContentView(R.layout.activity_head_sport_normal);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not reach onBackPressed on its own, so a first,
        // non-repeated press calls it here and the event still passes on.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has installed the views, so findViewById in
        // onViewChanged can find them.
        this.bindingNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.bindingNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.bindingNotifier.notifyViewChanged(this);
    }

    private void superShowPage(String message, int success) {
        super.showPage(message, success);
    }
}
