/*
 * Opens a commenter's homepage when the avatar is tapped. A homepageUid above 0 goes into an
 * action of type 200009 as "&hpUid=<uid>", for example "&hpUid=42"; a value of 0 or less does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopDetailPageView;

final class UserClickListener
  implements View.OnClickListener
{
  private CommentItem item;
  private DetailCommentAdapter adapter;

  UserClickListener(DetailCommentAdapter adapter, CommentItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View view)
  {
    if (this.item.homepageUid > 0L)
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 200009;
      actionItem.actionParam = ("&hpUid=" + this.item.homepageUid);
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.page), actionItem, null);
    }
  }
}
