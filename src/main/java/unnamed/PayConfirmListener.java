package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.WeShopPayActivity;

public final class PayConfirmListener
  implements View.OnClickListener
{
  final WeShopPayActivity activity;

  public PayConfirmListener(WeShopPayActivity paramWeShopPayActivity)
  {
    this.activity = paramWeShopPayActivity;
  }

  /**
   * Only the positive button proceeds. The negative button has no listener and just closes the
   * dialog.
   */
  public final void onClick(View paramView) {
    new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayCompleteDialogListener(this)).setNegativeButton(2131165222, null).show();
  }
}
