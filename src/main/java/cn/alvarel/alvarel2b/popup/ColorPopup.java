/*
 * Shows a small pop-up with black, blue and red swatches above an anchor view and broadcasts the
 * picked colour. The constructor inflates and measures the content once and sets up the window.
 * show places the window above the anchor with an entry animation. A swatch click dismisses the
 * window and posts a BundleEvent with code 20002 on the default EventBus, carrying the colour
 * under VIDEO_RECORD_COLOR_VALUE.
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

public class ColorPopup implements View.OnClickListener {
	
	private View anchorView;
	private PopupWindow popupWindow;
	private LinearLayout container;
	private View contentView;
	private Context context;
	private Animation animation;
	
	private int[] location = new int[2];

	/**
	 * Instantiates a new Color popup.
	 *
	 * @param context    the context
	 * @param anchorView the anchor view
	 */
	public ColorPopup(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_rec_color_set, null);
		// Zero specs are unspecified in MeasureSpec, so the content is measured at its natural
		// size and show can read the measured height before the window is ever displayed.
		contentView.measure(0, 0);
		ImageView black = (ImageView) contentView.findViewById(R.id.mIV_Color_Black);
		black.setOnClickListener(this);
		ImageView blue = (ImageView) contentView.findViewById(R.id.mIV_Color_Blue);
		blue.setOnClickListener(this);
		ImageView red = (ImageView) contentView.findViewById(R.id.mIV_Color_Red);
		red.setOnClickListener(this);
		container = (LinearLayout) contentView.findViewById(R.id.mLL_Color_Container);
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Because the window is focusable and outside-touchable and has a transparent background
		// drawable, a touch outside it or the back key closes it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}
	
	public void show(){
		anchorView.getLocationOnScreen(location);
		// The animation is reloaded and restarted on the inner container each time the pop-up
		// opens.
		animation = AnimationUtils.loadAnimation(context,R.anim.popup_show);
		container.startAnimation(animation);
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		// A drop-down starts at the anchor's bottom edge; moving up by the anchor height plus the
		// pop-up height puts the pop-up's bottom at the anchor's top. Example: an anchor of 48 px
		// and content of 120 px give an offset of -168.
		popupWindow.showAsDropDown(anchorView,0,-(height + anchorView.getHeight()));
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The window is dismissed before any event is posted, whichever swatch was hit.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		switch (v.getId()) {
		    //黑色
			case R.id.mIV_Color_Black:
				// Subscribers recognise colour events by code 20002 and read the value under this
				// key, so any change to either must be matched on their side.
				bundle.putInt("VIDEO_RECORD_COLOR_VALUE", Color.BLACK);
				EventBus.getDefault().post(new BundleEvent(20002, bundle));
				break;
				//蓝色
			case R.id.mIV_Color_Blue:
				bundle.putInt("VIDEO_RECORD_COLOR_VALUE", Color.BLUE);
				EventBus.getDefault().post(new BundleEvent(20002, bundle));
				break;
				//红色
			case R.id.mIV_Color_Red:
				bundle.putInt("VIDEO_RECORD_COLOR_VALUE", Color.RED);
				EventBus.getDefault().post(new BundleEvent(20002, bundle));
				break;
			default:
				break;
		}
	} 
}
