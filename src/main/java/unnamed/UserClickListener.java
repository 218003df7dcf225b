package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

/**
 * Opens the commenter's homepage when the avatar is tapped.
 */
final class UserClickListener
  implements View.OnClickListener
{
  private CommentItem item;
  private DetailCommentAdapter adapter;

  UserClickListener(DetailCommentAdapter paramDetailCommentAdapter, CommentItem paramCommentResponseItem)
  {
    this.adapter = paramDetailCommentAdapter;
    this.item = paramCommentResponseItem;
  }

  public final void onClick(View paramView)
  {
    // Only a positive homepage id opens a page. Zero or a negative id ignores the tap.
    if (this.item.homepageUid > 0L)
    {
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 200009;
      localActionItem.actionParam = ("&hpUid=" + this.item.homepageUid);
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.page), localActionItem, null);
    }
  }
}
