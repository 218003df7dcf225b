/*
 * On any touch of the watched view, reports the touch to the activity and closes the menu panel.
 * When the search field is blank after trimming, it also collapses the field to wrap-content
 * width, removes its focusability, clears the editing flag and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class SearchBoxTouchListener implements View.OnTouchListener
{
	public SearchBoxTouchListener(WeShopShopHomeView homeView)
	{
		this.homeView = homeView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event)
    {
		WeShopShopHomeView.getActivity(this.homeView).handleTouch();
        WeShopShopHomeView.getMenuPanel(this.homeView).hide();
        // Whitespace-only text is treated as blank, so such a field collapses as well.
        if ("".equals(WeShopShopHomeView.getSearchEdit(this.homeView).getText().toString().trim()))
        {
          // Assumes the search field's parent is a RelativeLayout; other params would make this
          // cast throw.
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.homeView).getLayoutParams();
          layoutParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
          WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(layoutParams);
          WeShopShopHomeView.getSearchEdit(this.homeView).setFocusable(false);
          WeShopShopHomeView.setEditing(this.homeView,false);
          ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The event is never consumed, so other handling of the touch still runs.
        return false;
    }   
	
  private WeShopShopHomeView homeView;
}
