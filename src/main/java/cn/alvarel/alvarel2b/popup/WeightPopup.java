/*
 * Shows a pop-up of three line-weight choices above an anchor view and broadcasts the chosen
 * weight. The constructor inflates and measures the content and configures the window. show opens
 * the window above the anchor with an animation on the inner container. A click dismisses the
 * window and posts a BundleEvent with code 20003 on the default EventBus, carrying 3, 5 or 8 under
 * VIDEO_RECORD_WEIGHT_VALUE for small, medium and large.
 */
package cn.alvarel.alvarel2b.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.event.BundleEvent;

import de.greenrobot.event.EventBus;

public class WeightPopup implements View.OnClickListener {
	
	private View anchorView;
	private PopupWindow popupWindow;
	private LinearLayout container;
	private View contentView;
	private Context context;
	
	private Animation animation;
	private int[] location = new int[2];
	
	/**
	 * Instantiates a new Weight popup.
	 *
	 * @param context    the context
	 * @param anchorView the anchor view
	 */
	public WeightPopup(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_rec_weight_set, null);
		// Measuring with unspecified zero specs gives the content its natural size, which show
		// needs for the vertical offset before the window has been shown.
		contentView.measure(0, 0);
		ImageView small = (ImageView) contentView.findViewById(R.id.mIV_Weight_Small);
		small.setOnClickListener(this);
		ImageView medium = (ImageView) contentView.findViewById(R.id.mIV_Weight_Medium);
		medium.setOnClickListener(this);
		ImageView heavy = (ImageView) contentView.findViewById(R.id.mIV_Weight_Large);
		heavy.setOnClickListener(this);
		container = (LinearLayout) contentView.findViewById(R.id.mLL_Weight_Container);
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a transparent background drawable lets a
		// touch outside or the back key close the window.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}
	
	public void show(){
		anchorView.getLocationOnScreen(location);
		animation = AnimationUtils.loadAnimation(context,R.anim.popup_show);
		// Each call reloads the animation and restarts it on the container, so every opening
		// animates.
		container.startAnimation(animation);
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		// The offset lifts the pop-up from below the anchor to just above it. Example: an anchor
		// of 40 px and content of 100 px give -(100 + 40) = -140.
		popupWindow.showAsDropDown(anchorView,0,-(height + anchorView.getHeight()));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Closed first, so the window is gone before the event reaches any subscriber.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		switch (v.getId()) {
		//细
			case R.id.mIV_Weight_Small:
				// Small, medium and large map to 3, 5 and 8; subscribers match code 20003 and this
				// key, so a change here must be made on both sides.
				bundle.putInt("VIDEO_RECORD_WEIGHT_VALUE", 3);
				EventBus.getDefault().post(new BundleEvent(20003, bundle));
				break;
			//中
			case R.id.mIV_Weight_Medium:
				bundle.putInt("VIDEO_RECORD_WEIGHT_VALUE", 5);
				EventBus.getDefault().post(new BundleEvent(20003, bundle));
				break;
			//粗
			case R.id.mIV_Weight_Large:
				bundle.putInt("VIDEO_RECORD_WEIGHT_VALUE", 8);
				EventBus.getDefault().post(new BundleEvent(20003, bundle));
				break;
			default:
				break;	
		}
	}
}
