/*
 * Runs through the page's UI handler after a refused delete and shows the message from the
 * request's result; the comment stays in the list.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopDetailPageView;

final class DeleteResultRunnable
  implements Runnable
{
  private DeleteCommentRunnable parent;
  private LoadResult result;

  DeleteResultRunnable(DeleteCommentRunnable parent, LoadResult result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.holder.adapter.page, WeShopDetailPageView.getActivity(this.parent.holder.adapter.page), this.result.message);
  }
}
