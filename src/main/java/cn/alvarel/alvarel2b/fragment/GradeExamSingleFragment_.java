/*
 * Binds the exam-name and result-list views of GradeExamSingleFragment and then runs initViews. It
 * also overrides showDetail to post a GradeExamDetailUpdater to the main looper.
 * callSuperShowDetail is the static route to the base showDetail. During onCreate it registers
 * itself with its own notifier, which calls onViewChanged after onViewCreated.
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
import cn.alvarel.alvarel2b.reponse.GradeExamDetailResponse;

public final class GradeExamSingleFragment_
    extends GradeExamSingleFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted updates run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void injectViews(Bundle savedInstanceState) {
        // Goes to viewHelper, because onCreate installs it as the current notifier around this
        // call.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * superShowDetail is private, so this static method lets other classes in the package reach
     * the base showDetail without posting again.
     */
    static void callSuperShowDetail(GradeExamSingleFragment_ fragment, GradeExamDetailResponse response) {
        fragment.superShowDetail(response);
    }

    private void superShowDetail(GradeExamDetailResponse response) {
        super.showDetail(response);
    }

    @Override
    public void showDetail(final GradeExamDetailResponse response) {
        // Returns immediately; the views are updated later on the UI thread, even when called from
        // it.
        mainHandler.post(new GradeExamDetailUpdater(this, response));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
        // No listeners are attached; the lookups are null if the ids are missing.
        examNameView = ((TextView) provider.findViewById(R.id.exam_name));
        resultList = ((ListView) provider.findViewById(R.id.grade_exam_detail_listview));
        // Called after both fields are set. It immediately reads the arguments and starts the
        // request.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so global state is unchanged
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the detail layout only when the base supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_grade_exam_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the hierarchy exists.
        viewHelper.notifyViewChanged(this);
    }

}
