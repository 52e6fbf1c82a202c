/*
 * Menu screen for one class of a head teacher. Seven layouts each open a different activity,
 * passing either the ClassesModel given to newInstance or fields read from it. readArguments
 * restores that model after the views are bound.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ActivityHeadClassEvaluate_;
import cn.alvarel.alvarel2b.activity.HeadExamActivity_;
import cn.alvarel.alvarel2b.activity.HeadInclassActivity_;
import cn.alvarel.alvarel2b.activity.HeadSportNormalActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeaActListActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeaHomeworkActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 班主任
 */
@EFragment(R.layout.fragment_headteacher)
public class HeadTeacherFragment extends BaseFragment {

	public static HeadTeacherFragment newInstance(ClassesModel classesModel) {
		// Builds the annotation subclass, which binds the layouts and wires their clicks. The
		// model is stored as a Parcelable under "model".
		HeadTeacherFragment fragment = new HeadTeacherFragment_();
		Bundle args = new Bundle();
		args.putParcelable("model", classesModel);
		fragment.setArguments(args);
		return fragment;
	}

	@ViewById(R.id.head_active_lt)
	LinearLayout activeLayout;
	@ViewById(R.id.head_evaluate_lt)
	LinearLayout evaluateLayout;
	@ViewById(R.id.head_work_lt)
	LinearLayout workLayout;
	@ViewById(R.id.head_class_lt)
	LinearLayout classLayout;
	@ViewById(R.id.head_exam_lt)
	LinearLayout examLayout;
	@ViewById(R.id.head_man_lt)
	LinearLayout manLayout;
	@ViewById(R.id.head_woman_lt)
	LinearLayout womanLayout;
	private ClassesModel classesModel;
	/**
	 * Sex codes sent as the SportGradeActivity.EXTRA_SEX extra: "1" for the man layout and "2" for
	 * the woman layout.
	 */
	private String manCode = "1";
	private String womanCode = "2";

	@AfterViews
	void readArguments() {
		// Needs the "model" argument set by newInstance. Without it classesModel stays null and
		// every menu case that reads from it would fail.
		classesModel = getArguments().getParcelable("model");
	}

	/**
	 * 主要菜单功能的点击事件
	 *
	 * @param view 点击对象
	 */
	@Click({R.id.head_active_lt,
			R.id.head_evaluate_lt,
			R.id.head_exam_lt,
			R.id.head_work_lt,
			R.id.head_class_lt,
			R.id.head_man_lt,
			R.id.head_woman_lt})
	void onMenuClick(View view) {
		// Dispatch is by view id; an id not listed does nothing.
		switch (view.getId()) {
			case R.id.head_active_lt:
				// The activity list gets only the class id and name, not the whole model.
				HeadTeaActListActivity_.intentBuilder(getActivity())
						.extra("classId", classesModel.getClass_id())
						.extra("className", classesModel.getName())
						.start();
				break;
			case R.id.head_evaluate_lt:
				// The evaluation, exam, homework and in-class screens get the whole model as a
				// Parcelable extra.
				ActivityHeadClassEvaluate_.intentBuilder(getActivity())
						.extra("classesModel", classesModel)
						.start();
				break;
			case R.id.head_exam_lt:
				HeadExamActivity_.intent(getActivity())
						.extra("classesModel", classesModel).start();
				break;
			case R.id.head_work_lt:
				HeadTeaHomeworkActivity_.intentBuilder(getActivity()).extra("classesModel", classesModel).start();
				break;
			case R.id.head_class_lt:
				HeadInclassActivity_.intent(getActivity())
						.extra("classesModel", classesModel).start();
				break;
			case R.id.head_man_lt://男体测
				// Both fitness cases send the same grade id, class id and name under the same
				// keys; only the sex code differs.
				HeadSportNormalActivity_.intentBuilder(getActivity())
						.extra("SportGradeNormalFragment.EXTRA_GRADE_ID", classesModel.getGrade_id())
						.extra("SportGradeNormalFragment.EXTRA_CLASS_ID", classesModel.getClass_id())
						.extra("SportGradeNormalFragment.EXTRA_GRADE_NAME", classesModel.getName())
						.extra("SportGradeActivity.EXTRA_SEX", manCode)
						.start();
				break;
			case R.id.head_woman_lt://女体测
				HeadSportNormalActivity_.intentBuilder(getActivity())
						.extra("SportGradeNormalFragment.EXTRA_GRADE_ID", classesModel.getGrade_id())
						.extra("SportGradeNormalFragment.EXTRA_CLASS_ID", classesModel.getClass_id())
						.extra("SportGradeNormalFragment.EXTRA_GRADE_NAME", classesModel.getName())
						.extra("SportGradeActivity.EXTRA_SEX", womanCode)
						.start();
				break;
		}
	}

}
