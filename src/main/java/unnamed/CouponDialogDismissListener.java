/*
 * Click handler that only dismisses the dialog it was given. The activity passed to the
 * constructor is neither stored nor used.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponDialogDismissListener
  implements View.OnClickListener
{
  private Dialog dialog;

  public CouponDialogDismissListener(MyCouponActivity activity, Dialog dialog)
  {
     this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
     this.dialog.dismiss();
  }
}
