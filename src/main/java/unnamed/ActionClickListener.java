/*
 * Opens the action behind a clicked entry through ActionLauncher, using the context and activity
 * of the holder captured when the listener is built.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client806759.main;

final class ActionClickListener
  implements View.OnClickListener
{
  private ActionItem item;
  private ActionHolder owner;
  
  ActionClickListener(ActionHolder actionHolder, ActionItem actionItem)
  {
    this.item = actionItem;
	this.owner = actionHolder;
  }

  @Override
  public final void onClick(View v)
  {
    // Type 250 ends in the same plain launch, with no parameter, as every type other than 260.
    if ((item.actionType == 250) || (item.actionType == 260)) {
        if (item.actionType == 260)
        {
          // Type 260 opens only after DensityUtil.checkLogin passes, passing "1" or "0" from the
          // main config's enabled flag; if the check fails, the click does nothing.
          if (DensityUtil.checkLogin((Context) owner.context))
            if (main.getConfig(owner.activity).enabled)
              ActionLauncher.launchWithParam(owner.activity, item, "1", null, null);
            else
              ActionLauncher.launchWithParam(owner.activity, item, "0", null, null);
        }
        else {
        	ActionLauncher.launch((Context) owner.context, item, null);
        }
      }
    else {
    	ActionLauncher.launch((Context) owner.context, item, null);
    }
  }
}
