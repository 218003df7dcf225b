/*
 * Drags the personal-center header with the touch. During a move with a negative slide offset, the
 * header's top margin follows half the offset. On lift, an offset below -100 collapses the header,
 * a smaller one hides the hint, and a TouchSlideTask runs on the remaining height. Returning false
 * leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class PersonalCenterTouchListener implements View.OnTouchListener {

	private WeShopPersonalCenterView personalView;
	
	public PersonalCenterTouchListener(WeShopPersonalCenterView personalView) {
		this.personalView = personalView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (WeShopPersonalCenterView.getSlideState(personalView).offset < -100) {
				WeShopPersonalCenterView.collapseHeader(personalView);
			} else {
				WeShopPersonalCenterView.getHeaderHint(personalView).setVisibility(View.GONE);
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderLayout(personalView).getLayoutParams();
		if (WeShopPersonalCenterView.getSlideState(personalView).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
			// 根据上下滑动的距离调整布局
			if (WeShopPersonalCenterView.getSlideState(personalView).offset < -100) {
				WeShopPersonalCenterView.getHeaderHint(personalView).setVisibility(View.VISIBLE);
			}
			// The top margin is -(150dp in pixels + offset / 2). With 150dp at 300px and an offset
			// of -200, it becomes -(300 - 100) = -200, which sits 100px lower than at offset 0.
			params.setMargins(0, -(DensityUtil.dpToPx(WeShopPersonalCenterView.getContext(personalView), 150.0F) + WeShopPersonalCenterView.getSlideState(personalView).offset / 2), 0, 0);
			WeShopPersonalCenterView.getHeaderLayout(personalView).setLayoutParams(params);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE){
			// 获取需要弹出的高度和已经显示的高度差（已经显示的高度始终是负值）
			int d = Math.abs(params.topMargin);
			// collapseHeight is 150dp in pixels minus the absolute top margin, for example 300 -
			// 200 = 100. It is passed with -10 to the TouchSlideTask.
			int collapseHeight = DensityUtil.dpToPx(WeShopPersonalCenterView.getContext(personalView), 150.0F) - d;
			// 弹出多余的部分
			new TouchSlideTask(personalView).execute(collapseHeight, -10);
		}
		return false;
	}

}
