/*
 * Turns the detail page's comment input into a reply to one comment. It restyles and focuses the
 * input, fills it with an "@nickname:" prefix that is also stored on the page, and puts the cursor
 * after that prefix. It then opens the soft keyboard and records the replied user and comment ids
 * on the page.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopDetailPageView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private int position;
  private CommentItem item;
  private DetailCommentAdapter adapter;

  ReplyClickListener(DetailCommentAdapter adapter, CommentItem item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  public final void onClick(View view)
  {
    WeShopDetailPageView.getCommentInput(this.adapter.page).setBackgroundResource(R.drawable.shopdetail_input_bg);
    WeShopDetailPageView.getCommentInput(this.adapter.page).requestFocus();
    // For nickname "Amy" the prefix is "@Amy:", which is 5 characters: the 2 plus the nickname
    // length used for the cursor below.
    WeShopDetailPageView.setReplyPrefix(this.adapter.page, "@" + this.item.nickname + ":");
    WeShopDetailPageView.getCommentInput(this.adapter.page).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.page));
    // place the cursor after "@nickname:"
    WeShopDetailPageView.getCommentInput(this.adapter.page).setSelection(2 + this.item.nickname.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.page).getContext().getSystemService("input_method")).showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.page), 0);
    // The ids come from the adapter's list at the position captured when the row was bound.
    WeShopDetailPageView.setReplyUserId(this.adapter.page, ((CommentItem)this.adapter.items.get(this.position)).userId);
    WeShopDetailPageView.setReplyCommentId(this.adapter.page, ((CommentItem)this.adapter.items.get(this.position)).commentId);
  }
}
