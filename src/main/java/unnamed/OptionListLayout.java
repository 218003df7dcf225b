package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

public final class OptionListLayout extends RelativeLayout
{
  public OptionListLayout(OptionListActivity paramOptionListActivity, Context paramContext)
  {
    super(paramContext);

    // This layout is passed as the root, so the inflated children are attached to it and can be
    // found below.
    inflate(paramContext, R.layout.option_list, this);

    // The activity's listView is assigned before initList runs, so initList sees the list from
    // this layout.
    paramOptionListActivity.listView = ((ListView)findViewById(R.id.option_list));
    paramOptionListActivity.listView.setDividerHeight(1);
    OptionListActivity.initList(paramOptionListActivity);
  }
}
