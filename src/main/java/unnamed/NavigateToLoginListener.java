package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.LoginActivity;

/**
 * Dialog button handler that opens LoginActivity with the boolean extra isExtends set to true,
 * then finishes the activity held by the enclosing UserInfoPanel so it leaves the back stack.
 */
final class NavigateToLoginListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  NavigateToLoginListener(LogoutClickListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    Intent intent = new Intent();
    intent.setClass(this.parent.outer.activity, LoginActivity.class);
    intent.putExtra("isExtends", true);
    this.parent.outer.activity.startActivity(intent);
    this.parent.outer.activity.finish();
  }
}
