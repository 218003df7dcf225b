package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.RegActivity;

final class NavigateToRegListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  NavigateToRegListener(LogoutClickListener paramLogoutClickListener)
  {
    this.parent = paramLogoutClickListener;
  }

  /**
   * Opens RegActivity with isExtends true, then finishes this screen so Back does not return to
   * it.
   */
  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.parent.outer.activity, RegActivity.class);
    localIntent.putExtra("isExtends", true);
    this.parent.outer.activity.startActivity(localIntent);
    this.parent.outer.activity.finish();
  }
}
