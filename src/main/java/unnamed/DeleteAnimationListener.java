/*
 * Completes a comment delete when its fade ends: the comment leaves the adapter's list, the list
 * redraws, and once no comments remain the list is hidden and the empty layout shows the
 * no-comments text.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopDetailPageView;

final class DeleteAnimationListener
  implements Animation.AnimationListener
{
  private DeleteAnimationRunnable parent;

  DeleteAnimationListener(DeleteAnimationRunnable parent)
  {
    this.parent = parent;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // List.remove(Object) drops the first entry equal to the comment, not the entry at
    // holder.position.
    this.parent.parent.holder.adapter.items.remove(this.parent.parent.holder.comment);
    WeShopDetailPageView.getCommentAdapter(this.parent.parent.holder.adapter.page).notifyDataSetChanged();
    if (this.parent.parent.holder.adapter.items.size() <= 0)
    {
      // 8 is View.GONE and 0 is View.VISIBLE.
      WeShopDetailPageView.getCommentLayout(this.parent.parent.holder.adapter.page).setVisibility(8);
      WeShopDetailPageView.getEmptyLayout(this.parent.parent.holder.adapter.page).setVisibility(0);
      WeShopDetailPageView.getEmptyTextView(this.parent.parent.holder.adapter.page).setText(R.string.shopdetail_no_comments);
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
