/*
 * Closes the WeShopArgueActivity it was built with whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.WeShopArgueActivity;

public final class BackClickListener
  implements View.OnClickListener
{
  private WeShopArgueActivity activity;

  public BackClickListener(WeShopArgueActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.finish();
  }
}
