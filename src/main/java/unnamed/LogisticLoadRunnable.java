/*
 * Fetches the logistics for the tapped tab's actionParam off the UI thread, dismisses the view's
 * loading dialog, and posts the response to the UI handler in a LogisticShowRunnable. An exception
 * dismisses the dialog and shows nothing.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopLogisticView;

final class LogisticLoadRunnable
  implements Runnable
{
  final LogisticItemClickListener parent;

  LogisticLoadRunnable(LogisticItemClickListener parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    try
    {
      LogisticResponse response = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.parent.view), this.parent.action.actionParam);
      WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
      WeShopLogisticView.getUiHandler(this.parent.view).post(new LogisticShowRunnable(this, response));
    }
    catch (Exception e)
    {
      WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
      e.printStackTrace();
    }
  }
}
