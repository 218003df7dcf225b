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

  LoginFailRunnable(LoginRunnable paramLoginRunnable, LoginResponse paramLoginResponse)
  {
    this.parent = paramLoginRunnable;
    this.result = paramLoginResponse;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.result.message, 0).show();
  }
}
