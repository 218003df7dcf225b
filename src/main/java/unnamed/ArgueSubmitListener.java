/*
 * Shows the activity's progress dialog on click, then starts a worker thread running
 * ArgueSubmitTask, which sends the argue request and dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.WeShopArgueActivity;

public final class ArgueSubmitListener
  implements View.OnClickListener
{
  final WeShopArgueActivity activity;

  public ArgueSubmitListener(WeShopArgueActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view) {
    WeShopArgueActivity.getProgressDialog(this.activity).show();
    new Thread(new ArgueSubmitTask(this)).start();
  }
}
