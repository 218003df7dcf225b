/*
 * On tap, hides the soft keyboard from the code field's window and starts LoginRunnable on a new
 * thread, which reads both inputs itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener
{
  final WeShopLoginView view;

  public PhoneLoginClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
    new Thread(new LoginRunnable(this)).start();
  }
}
