/*
 * Runs the second step of publishing a lesson video. It reads the ids, cover and idea image URLs,
 * knowledge point, time and title from the launching intent and fills the header views from them.
 * The user picks a target in WeiKe_ChoosePublishTargetActivity, which returns under request code
 * 200 and sets selectedTopic, selectedPosition and order. The commit button then posts topicId,
 * videoId, order and the school code to the course endpoint, with the stored token as the
 * Authorization header. Nothing is posted until a target has been picked.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

public class WeiKe_SecondPublishActivity extends BaseActivity implements View.OnClickListener {

	private Button commitButton;
	private TextView topicText;
	private ImageView coverImage, ideaImage;

	private RelativeLayout topicLayout, coverLayout;
	private LinearLayout topLayout;
	private TextView timeText, knowledgeText, teacherText, topTitleText;
	private LinearLayout topTitleLayout;

	private String topicId, videoId, selectedTopic, coverUrl, title,
			knowledgePoint;
	String lessonIdea;
	/**
	 * selectedPosition is handed back to the chooser so it can mark the previous pick, and stays
	 * -1 until a result arrives. initialId is only sent for type 100 and is never changed here.
	 */
	private int selectedPosition = -1, initialId = -1;
	private long publishTime;

	/**
	 * Filled from the chooser's "id" extra and sent as the "order" parameter. It stays 0 until a
	 * pick returns.
	 */
	private int order;

	/**
	 * The type is also the request code, so the result reaches onActivityResult under the same
	 * number. Type 100 sends initialId as "id"; any other type sends the last picked position.
	 */
	private void openChooser(int type) {
		Bundle data = new Bundle();
		data.putInt("type", type);
		if (type == 100)
			data.putInt("id", initialId);
		else
			data.putInt("id", selectedPosition);
		launchForResult(WeiKe_ChoosePublishTargetActivity.class, type, data);
	}

	/**
	 * topicId and videoId go through getExtras(), so the intent must carry a bundle. The other
	 * values may come back null. publishTime is in seconds: with no "shijian" extra, 123456789 ms
	 * becomes 123456.
	 */
	private void readExtras() {
		topicId = getIntent().getExtras().getString("topicId");
		videoId = getIntent().getExtras().getString("videoid");

		coverUrl = (String) getIntent().getStringExtra("fengmian");
		knowledgePoint = (String) getIntent().getStringExtra("zhishidian");
		publishTime = getIntent().getLongExtra("shijian",
				System.currentTimeMillis() / 1000);
		lessonIdea = (String) getIntent().getStringExtra("tigan");
		title = (String) getIntent().getStringExtra("title");
	}

	/**
	 * Must run after initViews, because these layouts are only found there.
	 */
	private void bindClickListeners() {
		topicLayout.setClickable(true);
		topicLayout.setOnClickListener(this);
		coverLayout.setClickable(true);
		coverLayout.setOnClickListener(this);
	}

	private void initTopBar() {
		((TextView) findViewById(R.id.topbar_title)).setText("发布微课程");
		ImageButton back = (ImageButton) findViewById(R.id.back_btn);
		back.setOnClickListener(this);

	}

	private void initViews() {
		commitButton = (Button) findViewById(R.id.second_publish_commit);
		topicLayout = (RelativeLayout) findViewById(R.id.second_publish_weikecheng_tihao_rl);
		topicText = (TextView) findViewById(R.id.second_publish_weikecheng_tihao_tv);
		coverLayout = (RelativeLayout) findViewById(R.id.second_publish_fengmian);
		coverImage = (ImageView) findViewById(R.id.second_publish_fengmian_img);
		teacherText = (TextView) findViewById(R.id.second_laoshi);
		ideaImage = (ImageView) findViewById(R.id.second_tigan);
		knowledgeText = (TextView) findViewById(R.id.second_zhishidian);
		topLayout = (LinearLayout) findViewById(R.id.second_ll_top);
		topTitleLayout = (LinearLayout) findViewById(R.id.second_ll_top_title);
		topTitleText = (TextView) findViewById(R.id.second_top_title_tv);

		// A null or empty title hides the title row.
		if (TextUtils.isEmpty(title))
			topTitleLayout.setVisibility(View.GONE);
		else {
			topTitleLayout.setVisibility(View.VISIBLE);
			topTitleText.setText(title);
		}

		// The whole top block hides only when both the idea image and the knowledge point are
		// empty. Each of the two then hides on its own below.
		if (TextUtils.isEmpty(lessonIdea) && TextUtils.isEmpty(knowledgePoint))
			topLayout.setVisibility(View.GONE);
		else
			topLayout.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(lessonIdea))
			ideaImage.setVisibility(View.GONE);
		else
			ideaImage.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(knowledgePoint))
			knowledgeText.setVisibility(View.GONE);
		else {
			knowledgeText.setVisibility(View.VISIBLE);
			knowledgeText.setText("知识点:" + knowledgePoint);
		}
		// The teacher name comes from saved login info, so a user must already be logged in.
		teacherText.setText(CommonUtils.getSavedLoginInfo(this).getUser_info()
				.getName());
		// The lessonIdea string is used as an image URL. It is loaded even when the view was
		// hidden above.
		imageLoader.displayImage(lessonIdea, ideaImage);
		ideaImage.setOnClickListener(new WeiKeSecondPublishPhotoClickListener(
				this));
		timeText = (TextView) findViewById(R.id.second_time);
		timeText.setText(CommonUtils.formatRelativeTime(publishTime));

		commitButton.setClickable(true);
		commitButton.setOnClickListener(this);

		imageLoader.displayImage(coverUrl, coverImage);
	}

	/**
	 * Runs only after checkTopicSelected passes. Otherwise the user sees a toast and no request is
	 * made.
	 */
	private void submitCourse() {
		if (checkTopicSelected()) {
			showProgressDialog(null, "提交中...");
			RequestParams params = new RequestParams();
			params.add("topicId", topicId);
			params.add("videoId", videoId);
			// order is sent as a decimal string, for example 3 becomes "3".
			params.add("order", "" + order);

			params.add("groupId", K12Application.getInstance().getSchool()
					.getSchool_code());

			// The header is set on the shared http client before the post, so it is in place for
			// this request.
			http.addHeader("Authorization",
					CommonUtils.getWeikeToken(this));
			http.postPlain(getCourseUrl(), params,
					new WeiKeSecondPublishResponseHandler(this), false);
		}
	}

	private String getCourseUrl() {
		return CommonUtils.getBaseUrl(this) + "/api/v1/app/course";
	}

	/**
	 * selectedTopic is only set by a successful chooser result, so this blocks submission until
	 * the user picks.
	 */
	private boolean checkTopicSelected() {
		boolean result = true;
		if (TextUtils.isEmpty(selectedTopic)) {
			int resId = R.string.please_choose_weikecheng_tihao;
			showToast(getString(resId), Toast.LENGTH_LONG);
			result = false;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored and keep the previous pick. Case 200 matches the code used
		// by openChooser(200).
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 200:
				selectedTopic = data.getStringExtra("title");
				selectedPosition = data.getIntExtra("position", -1);
				// order becomes -1 if the chooser sends no "id" extra.
				order = data.getIntExtra("id", -1);
				topicText.setText(selectedTopic);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.second_publish_weikecheng_tihao_rl:
			openChooser(200);
			break;
		case R.id.second_publish_commit:
			submitCourse();
			break;
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * The order matters: readExtras fills the fields that initViews reads, and initViews finds the
	 * layouts that bindClickListeners wires.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_publish);
		readExtras();
		initTopBar();
		initViews();
		bindClickListeners();
	}

}
