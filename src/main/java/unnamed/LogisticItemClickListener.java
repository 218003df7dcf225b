/*
 * Handles a tap on one logistics tab. It clears every tab's selected flag, sets this tab's flag,
 * redraws the tab bar with setTabs, and starts a new thread that loads this tab's data through
 * LogisticLoadRunnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener
  implements View.OnClickListener
{
  private List items;
  final ActionItem action;
  final WeShopLogisticView view;

  public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem action)
  {
    this.view = view;
    this.items = items;
    this.action = action;
  }

  public final void onClick(View v)
  {
    for (int i = 0; i < this.items.size(); i++)
      ((ActionItem)this.items.get(i)).selected = false;
    this.action.selected = true;
    this.view.setTabs(this.items, WeShopLogisticView.getTabContainer(this.view));
    new Thread(new LogisticLoadRunnable(this)).start();
  }
}
