package unnamed;

import cn.zhui.client806759.view.WeShopLoginView;

/**
 * Runs on the UI thread and shows the message of a failed code request.
 */
final class SendCodeResultRunnable
  implements Runnable
{
  private SendCodeRunnable parent;
  private LoadResult result;

  SendCodeResultRunnable(SendCodeRunnable parent, LoadResult result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    WeShopLoginView.showMessage(this.parent.listener.view, WeShopLoginView.getActivity(this.parent.listener.view), this.result.message);
  }
}
