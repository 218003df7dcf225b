/*
 * Page callback that, once a page completes, puts the result's title bar on the activity of the
 * given ActionView.
 */
package unnamed;

import cn.zhui.client806759.view.ActionView;

public final class ActionDoneListener implements PageCallback
{
    private ActionView view;
    private ActionList result;

    public ActionDoneListener(ActionView actionView,ActionList result)
    {
        this.view = actionView;
        this.result = result;
    }

    @Override
    public final void onComplete()
    {
        // A result with no title bar leaves the current one unchanged.
        if (result.titleBar != null){
        	 ActionView.getActivity(view).setTitleBar(result.titleBar, null);
        }
    }
}
