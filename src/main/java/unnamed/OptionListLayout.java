package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

/**
 * Inflates option_list into itself, then stores the found ListView on the activity with a 1-pixel
 * divider, so listView is already set when OptionListActivity.initList runs.
 */
public final class OptionListLayout extends RelativeLayout
{
  public OptionListLayout(OptionListActivity activity, Context context)
  {
    super(context);

    inflate(context, R.layout.option_list, this);

    activity.listView = ((ListView)findViewById(R.id.option_list));
    activity.listView.setDividerHeight(1);
    OptionListActivity.initList(activity);
  }
}
