package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.WeShopPayActivity;

/**
 * Handles the confirm button of the pay-done question. It sets result 1, then starts BaseActivity
 * for a result with the receiver's UID and an ActionItem of type 200003, then finishes the pay
 * activity.
 */
final class PayCompleteDialogListener
  implements DialogInterface.OnClickListener
{
  private PayConfirmListener parent;

  PayCompleteDialogListener(PayConfirmListener paramPayConfirmListener)
  {
    this.parent = paramPayConfirmListener;
  }

  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    this.parent.activity.setResult(1);
    Intent localIntent = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 200003;
    // buyok is false here, unlike PayCheckSuccessTask, which sets it to true only after the server
    // reports the order paid.
    localIntent.putExtra("buyok", false);
    localIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.activity));
    localIntent.putExtra("ActionItem", localActionItem);
    this.parent.activity.startActivityForResult(localIntent, 60234);
    this.parent.activity.finish();
  }
}
