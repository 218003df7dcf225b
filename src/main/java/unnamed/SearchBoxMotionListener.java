/*
 * Handles touches delivered through a custom listener interface. Each touch is reported to the
 * activity. If the search field is empty or holds only whitespace, the field is collapsed: its
 * width shrinks to wrap its content, it stops being focusable, the view's editing flag is cleared
 * and the soft keyboard is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class SearchBoxMotionListener implements OnTouchEventListener
{
	public SearchBoxMotionListener(WeShopShopHomeView homeView)
	{
		this.homeView = homeView;
	} 
	
	@Override
	public final void onTouchEvent(MotionEvent event)
	{
	   WeShopShopHomeView.getActivity(this.homeView).handleTouch();
       // Trimming first means a field holding only spaces counts as empty and collapses too. A
       // field with real text keeps its width and focus.
       if ("".equals(WeShopShopHomeView.getSearchEdit(this.homeView).getText().toString().trim()))
       {
         // The cast assumes the search field sits in a RelativeLayout; any other params type would
         // throw ClassCastException.
         RelativeLayout.LayoutParams  layoutParams = (android.widget.RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.homeView).getLayoutParams();
         layoutParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
         // The edited params must be set back on the field for the new width to take effect.
         WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(layoutParams);
         WeShopShopHomeView.getSearchEdit(this.homeView).setFocusable(false);
         WeShopShopHomeView.setEditing(this.homeView,false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
       }
    }    
    private WeShopShopHomeView homeView;
}
