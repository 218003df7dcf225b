/*
 * Dialog button listener that only dismisses the dialog it is attached to; it keeps no reference
 * to the home view it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeDismissListener implements DialogInterface.OnClickListener
{
	public ShopHomeDismissListener(WeShopShopHomeView homeView) {}
	
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
    }    
}
