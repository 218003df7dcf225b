/*
 * Runnable that asks the shop home view to refresh itself, so a refresh can be posted or scheduled
 * instead of called directly.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopShopHomeView;

public final class ShopHomeRefresher implements Runnable
{
   public ShopHomeRefresher(WeShopShopHomeView homeView)
   {
	 this.homeView = homeView;
   }
    
  @Override
  public final void run()
  {
    WeShopShopHomeView.refresh(this.homeView);
  }
  
  private WeShopShopHomeView homeView;
}
