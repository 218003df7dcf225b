/*
 * Touch listener for the shop home screen. Each touch is reported to the activity and hides the
 * menu panel. When the search field is empty or holds only whitespace, the field shrinks to
 * wrap-content width, becomes unfocusable, the editing flag is cleared and the soft keyboard is
 * hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class SearchBoxTouchHandler implements View.OnTouchListener
{
    public SearchBoxTouchHandler(WeShopShopHomeView homeView)
    {
    	this.homeView = homeView;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
    	WeShopShopHomeView.getActivity(this.homeView).handleTouch();
        // The menu panel is hidden on every touch, whether or not the field holds text.
        WeShopShopHomeView.getMenuPanel(this.homeView).hide();
        if ("".equals(WeShopShopHomeView.getSearchEdit(this.homeView).getText().toString().trim()))
        {
          // The cast requires RelativeLayout params on the search field, otherwise
          // ClassCastException is thrown.
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.homeView).getLayoutParams();
          layoutParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
          WeShopShopHomeView.getSearchEdit(this.homeView).setLayoutParams(layoutParams);
          WeShopShopHomeView.getSearchEdit(this.homeView).setFocusable(false);
          WeShopShopHomeView.setEditing(this.homeView,false);
          ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
    
    private WeShopShopHomeView homeView;    
}
