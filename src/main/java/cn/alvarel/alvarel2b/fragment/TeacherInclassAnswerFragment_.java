/*
 * Subclass that newInstance creates for the answer screen. After view creation it binds the list
 * and the title by id, then calls readArguments, which also starts the request. showAnswers is
 * posted to a main-looper Handler, so a response handled on a background thread updates the views
 * on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.TeacherInclassAnswerReponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherInclassAnswerFragment_ extends TeacherInclassAnswerFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;
    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while super.onCreate runs, so registration
        // targets it; the previous notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_teacher_inclass_answer without attaching it when the
        // parent returns no view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_teacher_inclass_answer, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view makes later findViewById calls return null.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated, once rootView can be searched.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.answerList = ((ListView) hasViews.findViewById(R.id.answer_listview));
        this.titleView = ((TextView) hasViews.findViewById(R.id.answer_title_text));
        // Called after both views are bound, because it starts the request whose result fills
        // them.
        readArguments();
    }

    @Override
    public View findViewById( int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Path for the posted task to reach the parent's showAnswers without being posted again.
     */
    static void callSuperShowAnswers(TeacherInclassAnswerFragment_ fragment, TeacherInclassAnswerReponse response) {
        fragment.superShowAnswers(response);
    }

    private void superShowAnswers(TeacherInclassAnswerReponse response) {
        super.showAnswers(response);
    }

    @Override
    public void showAnswers(final TeacherInclassAnswerReponse response) {
        // Returns at once; the list and title update later on the main thread.
        handler.post(new TeacherInclassAnswerRunnable(this, response));
    }

}
