/*
 * Runs through the login view's UI handler after a successful login. It toasts the server's
 * message and then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  private LoginRunnable parent;
  private LoginResponse result;

  LoginSuccessRunnable(LoginRunnable parent, LoginResponse result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.result.message, Toast.LENGTH_SHORT).show();
    WeShopLoginView.getActivity(this.parent.listener.view).finish();
  }
}
