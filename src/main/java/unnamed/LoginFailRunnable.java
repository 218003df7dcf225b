package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Runs on the UI thread and shows the failure's message. The login screen stays open.
 */
final class LoginFailRunnable
  implements Runnable
{
  private LoginRunnable parent;
  private LoginResponse result;

  LoginFailRunnable(LoginRunnable parent, LoginResponse result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.result.message, Toast.LENGTH_SHORT).show();
  }
}
