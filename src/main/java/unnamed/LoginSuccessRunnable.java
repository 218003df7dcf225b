package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Runs on the UI thread: shows the server's message, then finishes the login activity.
 */
final class LoginSuccessRunnable
  implements Runnable
{
  private LoginRunnable parent;
  private LoginResponse result;

  LoginSuccessRunnable(LoginRunnable paramLoginRunnable, LoginResponse paramLoginResponse)
  {
    this.parent = paramLoginRunnable;
    this.result = paramLoginResponse;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.result.message, 0).show();
    WeShopLoginView.getActivity(this.parent.listener.view).finish();
  }
}
