/*
 * Posted to the UI handler when the shop search throws. It only dismisses the progress dialog,
 * leaving the list unchanged.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

final class ShopSearchErrorUpdater implements Runnable
{
    @Override
    public void run(){ 
    	WeShopShopHomeView.getProgressDialog(this.searchTask.homeView).dismiss();
     }
    
    ShopSearchErrorUpdater(ShopSearchLoader searchTask)
    {
    	this.searchTask =searchTask;
    }
    private ShopSearchLoader searchTask;
}
