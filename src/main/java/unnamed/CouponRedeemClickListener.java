/*
 * Redeem button handler that starts a coupon draw for the typed code when the field is not empty,
 * and closes the dialog in either case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponRedeemClickListener
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private EditText codeInput;
  private Dialog dialog;

  public CouponRedeemClickListener(MyCouponActivity activity, EditText codeInput, Dialog dialog)
  {
     this.activity = activity;
     this.codeInput = codeInput;
     this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Only a non-empty entry reaches drawCoupon, which receives the text as a String.
    if ((this.codeInput.getText().length() > 0) && (!this.codeInput.getText().equals("")))
       MyCouponActivity.drawCoupon(this.activity, this.codeInput.getText().toString());
    this.dialog.dismiss();
  }
}
