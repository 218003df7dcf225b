package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.WeShopPayActivity;

/**
 * Dialog button handler that starts a worker thread running PayCheckTask with the clicked dialog,
 * keeping the payment-status request off the UI thread; position is later sent as ResultCode on
 * success.
 */
public final class PayCheckClickListener
  implements DialogInterface.OnClickListener
{
  final int position;
  final WeShopPayActivity activity;

  public PayCheckClickListener(WeShopPayActivity paramWeShopPayActivity, int paramInt)
  {
    this.activity = paramWeShopPayActivity;
    this.position = paramInt;
  }

  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    new Thread(new PayCheckTask(this, dialogInterface)).start();
  }
}
