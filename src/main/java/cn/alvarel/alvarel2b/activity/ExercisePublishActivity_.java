/*
 * Subclass of ExercisePublishActivity built on AndroidAnnotations that binds views, wires clicks
 * and calls initViews. onCreate makes this activity's notifier the current one while the
 * superclass is created, then restores the previous notifier. After that, setContentView fires
 * onViewChanged, which looks up each view by id, sends its clicks to onViewClicked and then runs
 * initViews. showLoading and showToast are posted to the main looper, so they can be called from
 * any thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExercisePublishActivity_
    extends ExercisePublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. Every setContentView overload fires it so the view fields
     * are bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler bound to the main looper, used to move showLoading and showToast calls onto the UI
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current before init_ runs so that
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is put
        // back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below still notifies
        // onViewChangedNotifier_, and that fires onViewChanged.
        setContentView(R.layout.activity_exercise_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads call the superclass first and then notify, so the views exist before
     * onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each field is filled by findViewById and is null if the id is missing from the layout. The
     * null checks then skip attaching a listener to that view instead of failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        startDateView = ((TextView) hasViews.findViewById(R.id.start_date_tv));
        selectClassShown = ((TextView) hasViews.findViewById(R.id.select_class_shown));
        imageGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.exercise_publish_gridview));
        publishBtn = ((Button) hasViews.findViewById(R.id.exercise_publish_btn));
        selectImgLayout = ((LinearLayout) hasViews.findViewById(R.id.select_img_lt));
        contentEdit = ((EditText) hasViews.findViewById(R.id.exercise_publish_edit));
        classSelectLayout = ((RelativeLayout) hasViews.findViewById(R.id.class_select_lt));
        exitBtn = ((ImageButton) hasViews.findViewById(R.id.exit_publish_btn));
        questionTv = ((TextView) hasViews.findViewById(R.id.question_tv));
        endTimeView = ((TextView) hasViews.findViewById(R.id.end_time_tv));
        setKnowledgeLayout = ((RelativeLayout) hasViews.findViewById(R.id.set_knowledge_lt));
        if (exitBtn!= null) {
            exitBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (classSelectLayout!= null) {
            classSelectLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (publishBtn!= null) {
            publishBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (startDateView!= null) {
            startDateView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (endTimeView!= null) {
            endTimeView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (selectImgLayout!= null) {
            selectImgLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (setKnowledgeLayout!= null) {
            setKnowledgeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExercisePublishActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        // Runs last, after every field and listener is set, because initViews reads these views.
        initViews();
    }

    /**
     * Only on SDK levels below ECLAIR does a first back press, with repeat count 0, call
     * onBackPressed here. The key event is then passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyin, android.view.KeyEvent keyevent) {
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && (keyin == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyin, keyevent);
    }

    /**
     * These helpers call the superclass versions directly, without posting to uiHandler.
     */
    static void callSuperShowLoading(ExercisePublishActivity_ activity, String msg) {
        activity.superShowLoading(msg);
    }

    static void callSuperShowToast(ExercisePublishActivity_ activity, String msg, int duration) {
        activity.superShowToast(msg, duration);
    }

    private void superShowLoading(String msg) {
        super.showLoading(msg);
    }

    private void superShowToast(String msg, int duration) {
        super.showToast(msg, duration);
    }

    public static ExercisePublishActivityIntentBuilder intentBuilder(Context context) {
        return new ExercisePublishActivityIntentBuilder(context);
    }

    /**
     * The superclass call is posted to the main looper and runs later, so the loading view may
     * appear after this method has returned.
     */
    @Override
    public void showLoading(final String msg) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                ExercisePublishActivity_.super.showLoading(msg);
            }

        });
    }

    /**
     * Like showLoading, the toast is queued on the main looper. Calls made from upload or network
     * callbacks are therefore shown on the UI thread.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                ExercisePublishActivity_.super.showToast(msg, duration);
            }

        });
    }

}
