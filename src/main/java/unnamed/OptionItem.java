package unnamed;

import cn.zhui.client806759.OptionListActivity;

/**
 * Holds one option row's title and a type code that picks its click listener and item id.
 */
public final class OptionItem
{
  String title = "";
  int type = 0;

  public OptionItem(OptionListActivity activity, String title, int type)
  {
    this.title = title;
    this.type = type;
  }
}
