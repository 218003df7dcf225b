package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Hides the keyboard, then logs in on a new thread so the request does not block the UI.
 */
public final class PhoneLoginClickListener implements View.OnClickListener
{
  final WeShopLoginView view;

  public PhoneLoginClickListener(WeShopLoginView paramWeShopLoginView)
  {
    this.view = paramWeShopLoginView;
  }

  public final void onClick(View paramView)
  {
    WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
    new Thread(new LoginRunnable(this)).start();
  }
}
