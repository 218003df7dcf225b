package unnamed;

import android.content.Intent;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.WeShopPayActivity;

/**
 * Posted to the pay activity's handler after a successful paid check. It dismisses the dialog and
 * finishes the activity with result 1. It then starts BaseActivity for a result with buyok true,
 * the receiver's UID, an ActionItem of type 200003, and the listener's position as ResultCode.
 */
final class PayCheckSuccessTask
  implements Runnable
{
  private PayCheckTask parent;

  PayCheckSuccessTask(PayCheckTask paramPayCheckTask)
  {
    this.parent = paramPayCheckTask;
  }

  public final void run() {
    this.parent.dialog.dismiss();
    this.parent.outer.activity.setResult(1);
    this.parent.outer.activity.finish();
    Intent localIntent = new Intent(this.parent.outer.activity.getBaseContext(), BaseActivity.class);
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 200003;
    localIntent.putExtra("buyok", true);
    localIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.outer.activity));
    localIntent.putExtra("ActionItem", localActionItem);
    localIntent.putExtra("ResultCode", this.parent.outer.position);
    this.parent.outer.activity.startActivityForResult(localIntent, 60234);
  }
}
