/*
 * Opens the page named by MyApplication.shopSourceId by passing ActionLauncher an ActionItem with
 * action id "20", type 10 and that source id. A null or empty id shows the link-not-set toast
 * instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLoginView;

public final class ShopUrlClickListener
  implements View.OnClickListener
{
  private WeShopLoginView view;

  public ShopUrlClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    // Null is checked first, so equals is never called on null.
    if ((MyApplication.shopSourceId != null) && (!MyApplication.shopSourceId.equals("")))
    {
      ActionItem item = new ActionItem();
      item.actionId = "20";
      item.actionType = 10;
      item.sourceId = MyApplication.shopSourceId;
      ActionLauncher.launch(WeShopLoginView.getActivity(this.view), item, null);
    }
    else
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.link_not_set), Toast.LENGTH_SHORT).show();
    }
  }
}
