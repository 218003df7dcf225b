package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client806759.RegActivity;

/**
 * Dialog button handler that starts RegActivity with isExtends true, then finishes the
 * UserInfoPanel's activity, so going back from registration does not return to it.
 */
final class NavigateToRegListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener parent;

  NavigateToRegListener(LogoutClickListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    Intent intent = new Intent();
    intent.setClass(this.parent.outer.activity, RegActivity.class);
    intent.putExtra("isExtends", true);
    this.parent.outer.activity.startActivity(intent);
    this.parent.outer.activity.finish();
  }
}
