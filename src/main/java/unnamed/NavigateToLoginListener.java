package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.LoginActivity;

final class NavigateToLoginListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  NavigateToLoginListener(LogoutClickListener paramLogoutClickListener)
  {
    this.parent = paramLogoutClickListener;
  }

  /**
   * Opens LoginActivity with isExtends true, then finishes the current screen so Back skips it.
   */
  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.parent.outer.activity, LoginActivity.class);
    localIntent.putExtra("isExtends", true);
    this.parent.outer.activity.startActivity(localIntent);
    this.parent.outer.activity.finish();
  }
}
