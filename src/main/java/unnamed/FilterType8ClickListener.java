/*
 * On a click in the user info view, loads the order list with filter 8. It builds an action item
 * of type 232, records that type as the view's request type, and starts a MyOrderLoadTask from the
 * view's activity with 1 and null for the remaining arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {

    private WeShopUserInfoView userInfoView;
    
    public FilterType8ClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem mTestRequestItem = new ActionItem();
        mTestRequestItem.actionType = 232;
        // This is set before the task is created, so the view reads 232 once the load begins.
        WeShopUserInfoView.setRequestType(this.userInfoView, 232);
        
        mTestRequestItem.actionParam = "FilterType=8";
        // All filter listeners share action type 232, so only actionParam selects filter 8.
        MyOrderLoadTask task = new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.userInfoView),
                mTestRequestItem,
                1, null, null, null);
        
        task.execute();
    }
}
