package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client806759.view.WeShopDetailPageView;

/**
 * Fades the deleted comment's row over 500 ms. The listener removes the comment when the fade
 * ends.
 */
final class DeleteAnimationRunnable
  implements Runnable
{
  final DeleteCommentRunnable parent;

  DeleteAnimationRunnable(DeleteCommentRunnable parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    // fade out the row of the deleted comment
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    DeleteAnimationListener listener = new DeleteAnimationListener(this);
    animation.setAnimationListener(listener);
    // getChildAt counts only visible rows, so the adapter position is offset. For example,
    // position 7 with first visible 5 is child 2. A row scrolled off the screen has no child: the
    // comment goes without the fade.
    View row = WeShopDetailPageView.getCommentListView(this.parent.holder.adapter.page).getChildAt(this.parent.holder.position - WeShopDetailPageView.getCommentListView(this.parent.holder.adapter.page).getFirstVisiblePosition());
    if (row == null)
      listener.onAnimationEnd(animation);
    else
      row.startAnimation(animation);
  }
}
