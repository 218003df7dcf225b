/*
 * Sends the delete request for one comment and hands the outcome to the page's UI handler: success
 * posts the fade-and-remove step, failure posts the server's message. An exception is only
 * printed, so the row stays and no message appears.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopDetailPageView;

final class DeleteCommentRunnable
  implements Runnable
{
  final DeleteCommentClickListener holder;

  DeleteCommentRunnable(DeleteCommentClickListener deleteCommentHolder)
  {
    this.holder = deleteCommentHolder;
  }

  public final void run()
  {
    try
    {
      LoadResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.holder.adapter.page), this.holder.comment.commentId);
      if (!result.success)
        WeShopDetailPageView.getUiHandler(this.holder.adapter.page).post(new DeleteResultRunnable(this, result));
      else
        WeShopDetailPageView.getUiHandler(this.holder.adapter.page).post(new DeleteAnimationRunnable(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
