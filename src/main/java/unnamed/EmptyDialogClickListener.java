/*
 * A dialog click listener whose onClick does nothing; the login view given to the constructor is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopLoginView;

public final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener(WeShopLoginView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
