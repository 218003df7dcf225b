package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.WeShopPayActivity;

/**
 * On click, asks in a dialog whether payment is done; the confirm button runs
 * PayCompleteDialogListener and the cancel button has no listener, so it only closes the dialog.
 */
public final class PayConfirmListener
  implements View.OnClickListener
{
  final WeShopPayActivity activity;

  public PayConfirmListener(WeShopPayActivity paramWeShopPayActivity)
  {
    this.activity = paramWeShopPayActivity;
  }

  public final void onClick(View paramView) {
    new AlertDialog.Builder(this.activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.pay_done_question).setPositiveButton(R.string.ok_really, new PayCompleteDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
  }
}
